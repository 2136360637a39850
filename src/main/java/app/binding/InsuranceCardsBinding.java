/*
 * Binds the insurance card screen: a ScrollView root with two parallel sets of views, one for the
 * front of a card and one for the back. Each side has a card image, an upload image, a no-preview
 * text, a label, replace and delete buttons and two ConstraintLayout groups. inflate builds the
 * layout and passes its root to bind, which resolves all sixteen child views by id and throws an
 * exception naming the first one it cannot find. Callers reach the views only through the public
 * final fields, which stay fixed once bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class InsuranceCardsBinding implements ViewBinding {
  /**
   * The ScrollView that the whole layout hangs from, returned by getRoot.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * A Group is a ConstraintLayout helper, not a container. Setting its visibility changes every
   * view it references in the layout, so hiding it hides whichever back-side views the layout
   * lists for it.
   */
  @NonNull
  public final Group backButtonsGroup;

  @NonNull
  public final AppCompatButton backCardDeleteButton;

  @NonNull
  public final AppCompatTextView backCardLabel;

  @NonNull
  public final AppCompatTextView backCardNoPreviewView;

  @NonNull
  public final AppCompatButton backCardReplaceButton;

  @NonNull
  public final AppCompatImageView backCardUploadView;

  @NonNull
  public final AppCompatImageView backCardView;

  /**
   * A second back-side group; the views it covers are set in the layout, not in this class.
   */
  @NonNull
  public final Group backGroup;

  @NonNull
  public final Group frontButtonsGroup;

  @NonNull
  public final AppCompatButton frontCardDeleteButton;

  @NonNull
  public final AppCompatTextView frontCardLabel;

  @NonNull
  public final AppCompatTextView frontCardNoPreviewView;

  @NonNull
  public final AppCompatButton frontCardReplaceButton;

  @NonNull
  public final AppCompatImageView frontCardUploadView;

  @NonNull
  public final AppCompatImageView frontCardView;

  @NonNull
  public final Group frontGroup;

  public InsuranceCardsBinding(@NonNull ScrollView rootView,
      @NonNull Group backButtonsGroup, @NonNull AppCompatButton backCardDeleteButton,
      @NonNull AppCompatTextView backCardLabel, @NonNull AppCompatTextView backCardNoPreviewView,
      @NonNull AppCompatButton backCardReplaceButton,
      @NonNull AppCompatImageView backCardUploadView, @NonNull AppCompatImageView backCardView,
      @NonNull Group backGroup, @NonNull Group frontButtonsGroup,
      @NonNull AppCompatButton frontCardDeleteButton, @NonNull AppCompatTextView frontCardLabel,
      @NonNull AppCompatTextView frontCardNoPreviewView,
      @NonNull AppCompatButton frontCardReplaceButton,
      @NonNull AppCompatImageView frontCardUploadView, @NonNull AppCompatImageView frontCardView,
      @NonNull Group frontGroup) {
    this.rootView = rootView;
    this.backButtonsGroup = backButtonsGroup;
    this.backCardDeleteButton = backCardDeleteButton;
    this.backCardLabel = backCardLabel;
    this.backCardNoPreviewView = backCardNoPreviewView;
    this.backCardReplaceButton = backCardReplaceButton;
    this.backCardUploadView = backCardUploadView;
    this.backCardView = backCardView;
    this.backGroup = backGroup;
    this.frontButtonsGroup = frontButtonsGroup;
    this.frontCardDeleteButton = frontCardDeleteButton;
    this.frontCardLabel = frontCardLabel;
    this.frontCardNoPreviewView = frontCardNoPreviewView;
    this.frontCardReplaceButton = frontCardReplaceButton;
    this.frontCardUploadView = frontCardUploadView;
    this.frontCardView = frontCardView;
    this.frontGroup = frontGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it supply layout params; attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_insurance_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceCardsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back side first, then front side, each setting id before searching. Example: if
    // frontCardLabel is missing, the ten lookups before it succeed, id is set to
    // R.id.frontCardLabel, and the break skips the last five lookups and the return, so the
    // message names frontCardLabel.
    missingId: {
      id = R.id.backButtonsGroup;
      Group backButtonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (backButtonsGroup == null) {
        break missingId;
      }

      id = R.id.backCardDeleteButton;
      AppCompatButton backCardDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (backCardDeleteButton == null) {
        break missingId;
      }

      id = R.id.backCardLabel;
      AppCompatTextView backCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (backCardLabel == null) {
        break missingId;
      }

      id = R.id.backCardNoPreviewView;
      AppCompatTextView backCardNoPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (backCardNoPreviewView == null) {
        break missingId;
      }

      id = R.id.backCardReplaceButton;
      AppCompatButton backCardReplaceButton = ViewBindings.findChildViewById(rootView, id);
      if (backCardReplaceButton == null) {
        break missingId;
      }

      id = R.id.backCardUploadView;
      AppCompatImageView backCardUploadView = ViewBindings.findChildViewById(rootView, id);
      if (backCardUploadView == null) {
        break missingId;
      }

      id = R.id.backCardView;
      AppCompatImageView backCardView = ViewBindings.findChildViewById(rootView, id);
      if (backCardView == null) {
        break missingId;
      }

      id = R.id.backGroup;
      Group backGroup = ViewBindings.findChildViewById(rootView, id);
      if (backGroup == null) {
        break missingId;
      }

      // The front-side lookups mirror the back-side ones in the same order, so both halves must
      // keep matching ids in the layout.
      id = R.id.frontButtonsGroup;
      Group frontButtonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (frontButtonsGroup == null) {
        break missingId;
      }

      id = R.id.frontCardDeleteButton;
      AppCompatButton frontCardDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (frontCardDeleteButton == null) {
        break missingId;
      }

      id = R.id.frontCardLabel;
      AppCompatTextView frontCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (frontCardLabel == null) {
        break missingId;
      }

      id = R.id.frontCardNoPreviewView;
      AppCompatTextView frontCardNoPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (frontCardNoPreviewView == null) {
        break missingId;
      }

      id = R.id.frontCardReplaceButton;
      AppCompatButton frontCardReplaceButton = ViewBindings.findChildViewById(rootView, id);
      if (frontCardReplaceButton == null) {
        break missingId;
      }

      id = R.id.frontCardUploadView;
      AppCompatImageView frontCardUploadView = ViewBindings.findChildViewById(rootView, id);
      if (frontCardUploadView == null) {
        break missingId;
      }

      id = R.id.frontCardView;
      AppCompatImageView frontCardView = ViewBindings.findChildViewById(rootView, id);
      if (frontCardView == null) {
        break missingId;
      }

      id = R.id.frontGroup;
      Group frontGroup = ViewBindings.findChildViewById(rootView, id);
      if (frontGroup == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The ScrollView cast comes last, so a
      // wrong root type shows as ClassCastException only for a layout that has every id. Arguments
      // are positional, so their order must match the constructor's parameters.
      return new InsuranceCardsBinding((ScrollView) rootView, backButtonsGroup,
          backCardDeleteButton, backCardLabel, backCardNoPreviewView, backCardReplaceButton,
          backCardUploadView, backCardView, backGroup, frontButtonsGroup, frontCardDeleteButton,
          frontCardLabel, frontCardNoPreviewView, frontCardReplaceButton, frontCardUploadView,
          frontCardView, frontGroup);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

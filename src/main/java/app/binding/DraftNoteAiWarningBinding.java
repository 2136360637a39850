/*
 * Wraps a small warning item made of a title, an icon and a body text inside a ConstraintLayout
 * root. inflate creates the view and calls bind, which finds the three children by id and fails on
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class DraftNoteAiWarningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView warningBody;

  @NonNull
  public final ImageView warningIcon;

  @NonNull
  public final TextView warningTitle;

  public DraftNoteAiWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView warningBody, @NonNull ImageView warningIcon,
      @NonNull TextView warningTitle) {
    this.rootView = rootView;
    this.warningBody = warningBody;
    this.warningIcon = warningIcon;
    this.warningTitle = warningTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used only for layout params during inflation; the view is added to it afterwards and
   * only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static DraftNoteAiWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_draft_note_ai_generation_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftNoteAiWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.warning_body;
      TextView warningBody = ViewBindings.findChildViewById(rootView, id);
      if (warningBody == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.warning_title;
      TextView warningTitle = ViewBindings.findChildViewById(rootView, id);
      if (warningTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups have passed.
      return new DraftNoteAiWarningBinding((ConstraintLayout) rootView, warningBody, warningIcon,
          warningTitle);
    }
    // Reached only through a break, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a dialog-style announcement whose ConstraintLayout root holds a banner, a close button,
 * title and description texts, a guideline, two buttons and a link-style text. inflate creates the
 * layout unattached, adds it when asked, and hands it to bind. bind checks eight ids in order and
 * constructs the binding only when every one is found. Otherwise it throws with the resource name
 * of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

/**
 * Exposes the announcement's views as public final fields, each set once from bind.
 */
public final class TapToPayAnnouncementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  /**
   * Typed as ImageView rather than Button, so it is clickable only as a plain view.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView description;

  /**
   * A ConstraintLayout positioning helper with no drawn content, yet the lookup below still
   * requires it to exist.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Button learnAboutTapToPayButton;

  @NonNull
  public final TextView learnAboutTapToPayText;

  @NonNull
  public final Button setupButton;

  @NonNull
  public final TextView title;

  /**
   * Takes the root and eight children in lookup order, without checks. The two Button parameters,
   * and the three TextView ones, could be swapped and still compile.
   */
  public TapToPayAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView banner, @NonNull ImageView closeButton, @NonNull TextView description,
      @NonNull Guideline guideline, @NonNull Button learnAboutTapToPayButton,
      @NonNull TextView learnAboutTapToPayText, @NonNull Button setupButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.closeButton = closeButton;
    this.description = description;
    this.guideline = guideline;
    this.learnAboutTapToPayButton = learnAboutTapToPayButton;
    this.learnAboutTapToPayText = learnAboutTapToPayText;
    this.setupButton = setupButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TapToPayAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the ConstraintLayout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_tap_to_pay_feature_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TapToPayAnnouncementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // If both banner and setupButton are missing, the exception names banner, because the
      // lookups stop at the first failure.
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Found like any view, through the same lookup as the others, and required like them.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.learnAboutTapToPayButton;
      Button learnAboutTapToPayButton = ViewBindings.findChildViewById(rootView, id);
      if (learnAboutTapToPayButton == null) {
        break missingId;
      }

      id = R.id.learnAboutTapToPayText;
      TextView learnAboutTapToPayText = ViewBindings.findChildViewById(rootView, id);
      if (learnAboutTapToPayText == null) {
        break missingId;
      }

      id = R.id.setupButton;
      Button setupButton = ViewBindings.findChildViewById(rootView, id);
      if (setupButton == null) {
        break missingId;
      }

      // Unlike the others, this id comes from coil.base.R rather than the app's R, so the layout's
      // title view must carry the id value that class defines.
      id = coil.base.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eight lookups succeed.
      return new TapToPayAnnouncementBinding((ConstraintLayout) rootView, banner, closeButton,
          description, guideline, learnAboutTapToPayButton, learnAboutTapToPayText, setupButton,
          title);
    }
    // id holds the last id assigned before the break, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

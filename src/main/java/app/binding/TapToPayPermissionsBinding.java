/*
 * Binds the dialog layout explaining tap-to-pay permissions: a ConstraintLayout root with an allow
 * button, a skip text, a close image, a banner, title and description texts, and a Guideline.
 * inflate creates the layout detached and attaches it only if asked. bind finds seven children by
 * id in order and throws with the resource name of the first absent one; otherwise it builds the
 * binding.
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

public final class TapToPayPermissionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button allowButton;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView description;

  /**
   * The Guideline is a required field, so removing it from the layout makes bind throw even though
   * a Guideline only positions other views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView skipForNow;

  @NonNull
  public final TextView title;

  public TapToPayPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button allowButton, @NonNull ImageView banner, @NonNull ImageView closeButton,
      @NonNull TextView description, @NonNull Guideline guideline, @NonNull TextView skipForNow,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.banner = banner;
    this.closeButton = closeButton;
    this.description = description;
    this.guideline = guideline;
    this.skipForNow = skipForNow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TapToPayPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the dialog's own root; a true attachToParent
    // with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.dialog_tap_to_pay_permissions_explanation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TapToPayPermissionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run allowButton, banner, closeButton, description, guideline, skipForNow, title. If
    // skipForNow and title are both absent, the error names skipForNow, because the block is left
    // there.
    missingId: {
      id = R.id.allowButton;
      Button allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.skipForNow;
      TextView skipForNow = ViewBindings.findChildViewById(rootView, id);
      if (skipForNow == null) {
        break missingId;
      }

      // The title id comes from coil.base.R rather than the app's R class, so the view is found
      // only if the layout's title carries that id.
      id = coil.base.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven children are found by now; a root that is not a ConstraintLayout still throws
      // ClassCastException at this cast.
      return new TapToPayPermissionsBinding((ConstraintLayout) rootView, allowButton, banner,
          closeButton, description, guideline, skipForNow, title);
    }
    // getResourceName turns the failing id into package:type/entry form, for example one ending in
    // id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

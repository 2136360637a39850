/*
 * Binds the item_appointment_details_alert layout, a ConstraintLayout row with an arrow image, a
 * main image and a title text. inflate builds the view tree and hands its root to bind. bind looks
 * up the three children in order and either wraps them with the root or throws a
 * NullPointerException naming the first missing ID. The fields are final, so a binding keeps the
 * views found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @see com.calvavex.simple.R.layout#item_appointment_details_alert
 */
public final class AppointmentAlertItemBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final AppCompatImageView arrow;

  @NotNull
  public final AppCompatImageView image;

  @NotNull
  public final AppCompatTextView title;

  public AppointmentAlertItemBinding(@NotNull ConstraintLayout root,
      @NotNull AppCompatImageView arrow, @NotNull AppCompatImageView image,
      @NotNull AppCompatTextView title) {
    this.root = root;
    this.arrow = arrow;
    this.image = image;
    this.title = title;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Order is arrow, image, then title; the image and title IDs are read from the R classes named
   * here, not the app's own. If arrow is found but image is not, the error names the image
   * resource and title is never looked up.
   */
  @NotNull
  public static AppointmentAlertItemBinding bind(@NotNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow != null) {
        id = com.appsflyer.R.id.image;
        AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
          id = coil.base.R.id.title;
          AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
          if (title != null) {
            return new AppointmentAlertItemBinding((ConstraintLayout) rootView, arrow, image,
                title);
          }
        }
      }
      // Only a failed lookup gets here; the throw below turns the last assigned id into its
      // resource name.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent is passed to the inflater only so the root gets matching layout parameters; attachment
   * is done by hand afterwards. attachToParent true with a null parent makes addView throw
   * NullPointerException. bind then runs on the new root, so a layout lacking a required child
   * fails during inflation.
   */
  @NotNull
  public static AppointmentAlertItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_appointment_details_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return AppointmentAlertItemBinding.bind(root);
  }
}

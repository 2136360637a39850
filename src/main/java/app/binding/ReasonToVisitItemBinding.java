/*
 * Binds one reason-to-visit row of the appointment details list: an arrow icon, an image and a
 * text view inside a ConstraintLayout. inflate builds the row and bind looks up the three children
 * by id. If any child is missing, bind throws before a binding is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ReasonToVisitItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView textView;

  public ReasonToVisitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.image = image;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonToVisitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and adding to it happens below; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_appointment_details_reason_to_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonToVisitItemBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The image and text ids are read from R classes in other packages, not the app's own R, so
      // the row layout must give its views those ids.
      id = com.appsflyer.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = coil.base.R.id.text;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException at this point.
      return new ReasonToVisitItemBinding((ConstraintLayout) rootView, arrowIcon, image, textView);
    }
    // id holds the first lookup that failed, and getResourceName gives its name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

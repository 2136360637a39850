/*
 * Wraps an already inflated location row holding a colored dot image, a checkbox and a name text.
 * bind looks up the three children by id in that order, throws naming the first one missing, and
 * casts the root to ConstraintLayout. There is no inflate method, so the caller inflates the row
 * and passes its root in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class LocationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coloredDot;

  @NonNull
  public final AppCompatCheckBox locationCheckbox;

  @NonNull
  public final AppCompatTextView locationName;

  public LocationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coloredDot, @NonNull AppCompatCheckBox locationCheckbox,
      @NonNull AppCompatTextView locationName) {
    this.rootView = rootView;
    this.coloredDot = coloredDot;
    this.locationCheckbox = locationCheckbox;
    this.locationName = locationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: a row with coloredDot and locationName but no locationCheckbox passes the first
   * lookup and breaks at the second. The thrown message names locationCheckbox, and locationName
   * is never searched.
   */
  @NonNull
  public static LocationItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.coloredDot;
      AppCompatImageView coloredDot = ViewBindings.findChildViewById(rootView, id);
      if (coloredDot == null) {
        break missingId;
      }

      id = R.id.locationCheckbox;
      AppCompatCheckBox locationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (locationCheckbox == null) {
        break missingId;
      }

      id = R.id.locationName;
      AppCompatTextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here, after all
      // three lookups have succeeded.
      return new LocationItemBinding((ConstraintLayout) rootView, coloredDot, locationCheckbox,
          locationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout that holds two radio buttons, one for insurance and one for self pay,
 * and exposes them through final fields. bind looks up the insurance button first, then the
 * self-pay one, and throws a NullPointerException naming whichever ID is missing first. With both
 * present it casts the root and builds the binding. There is no inflate method, so the view comes
 * from elsewhere.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class InsuranceSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioInsurance;

  @NonNull
  public final AppCompatRadioButton radioSelfPay;

  public InsuranceSelectionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatRadioButton radioInsurance,
      @NonNull final AppCompatRadioButton radioSelfPay) {
    this.rootView = rootView;
    this.radioInsurance = radioInsurance;
    this.radioSelfPay = radioSelfPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceSelectionBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.radioInsurance;
      final AppCompatRadioButton radioInsurance = ViewBindings.findChildViewById(rootView, id);
      if (radioInsurance == null) {
        break missingId;
      }

      id = R.id.radioSelfPay;
      final AppCompatRadioButton radioSelfPay = ViewBindings.findChildViewById(rootView, id);
      if (radioSelfPay == null) {
        break missingId;
      }

      return new InsuranceSelectionBinding((ConstraintLayout) rootView, radioInsurance,
          radioSelfPay);
    }
    // If both buttons are missing, only R.id.radioInsurance is reported, because the first failed
    // lookup ends the block.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

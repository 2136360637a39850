/*
 * Binds a layout whose FrameLayout root holds one required radio button, and exposes both through
 * final fields. bind finds the button by ID under the given root and throws a NullPointerException
 * naming the ID if it is absent. Otherwise it casts the root and builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class BillingDelegationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioBillingDelegation;

  public BillingDelegationBinding(@NonNull final FrameLayout rootView,
      @NonNull final AppCompatRadioButton radioBillingDelegation) {
    this.rootView = rootView;
    this.radioBillingDelegation = radioBillingDelegation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingDelegationBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.radioBillingDelegation;
      final AppCompatRadioButton radioBillingDelegation = ViewBindings.findChildViewById(rootView, id);
      if (radioBillingDelegation == null) {
        break missingId;
      }

      // The cast comes only after the button is found, so a missing button is reported before a
      // wrong root type.
      return new BillingDelegationBinding((FrameLayout) rootView, radioBillingDelegation);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

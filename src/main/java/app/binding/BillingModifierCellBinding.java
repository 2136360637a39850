/*
 * Wraps a billing modifier cell whose root is itself a TextInputLayout, exposing that layout and
 * the text field inside it; bind requires the text field and throws naming its ID if it is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;

public final class BillingModifierCellBinding implements ViewBinding {
  @NonNull
  public final TextInputLayout rootView;

  @NonNull
  public final TextInputLayout modifierLayout;

  @NonNull
  public final TextInputEditText cellText;

  public BillingModifierCellBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout modifierLayout, @NonNull TextInputEditText cellText) {
    this.rootView = rootView;
    this.modifierLayout = modifierLayout;
    this.cellText = cellText;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingModifierCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The modifier layout is the root view itself, cast rather than looked up, so modifierLayout
      // and rootView refer to the same object; a root of another type throws ClassCastException
      // here before any lookup.
      TextInputLayout modifierLayout = (TextInputLayout) rootView;

      id = R.id.billing_modifier_cell_text;
      TextInputEditText cellText = ViewBindings.findChildViewById(rootView, id);
      if (cellText == null) {
        break missingId;
      }

      return new BillingModifierCellBinding((TextInputLayout) rootView, modifierLayout, cellText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

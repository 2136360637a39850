/*
 * Binds a LinearLayout that holds a Material text field, meaning the TextInputLayout and its
 * TextInputEditText. There is no inflate method, so callers supply a view already inflated from
 * the matching layout and call bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;

public final class InputWrapperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputWrapper;

  public InputWrapperBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText input,
      @NonNull TextInputLayout inputWrapper) {
    this.rootView = rootView;
    this.input = input;
    this.inputWrapper = inputWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up input before inputWrapper, so when both are missing the error names input.
   */
  @NonNull
  public static InputWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputWrapper;
      TextInputLayout inputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inputWrapper == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new InputWrapperBinding((LinearLayout) rootView, input, inputWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

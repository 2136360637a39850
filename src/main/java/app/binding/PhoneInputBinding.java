/*
 * Binds a phone entry row: a LinearLayout root with a delete image and a ClientFormEditText. Only
 * bind exists, so the row is inflated elsewhere and its root passed in. Both children must be
 * present before the holder is built.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;
import com.calvavex.simple.module.clientform.view.ClientFormEditText;

public final class PhoneInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonDelete;

  @NonNull
  public final ClientFormEditText inputPhone;

  public PhoneInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView buttonDelete, @NonNull ClientFormEditText inputPhone) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.inputPhone = inputPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The IDs mix naming styles, buttonDelete and input_phone. The lookup uses them exactly, so
      // renaming either in the layout leads to the missing-ID error.
      id = R.id.buttonDelete;
      AppCompatImageView buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.input_phone;
      ClientFormEditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new PhoneInputBinding((LinearLayout) rootView, buttonDelete, inputPhone);
    }
    // For example, a row without the edit field yields "Missing required view with ID:
    // <package>:id/input_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

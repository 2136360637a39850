/*
 * Binds an email entry row in a ConstraintLayout: a confirmation checkbox, a delete button, and
 * two text fields, each with its own TextInputLayout. Callers inflate the layout themselves and
 * pass its root to bind. bind resolves six children by resource ID in a fixed order. It returns a
 * binding only when all six exist; otherwise it throws a NullPointerException naming the first ID
 * not found.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;

import org.jetbrains.annotations.NotNull;

public final class EmailInputBinding implements ViewBinding {
  @NotNull
  public final ConstraintLayout root;

  @NotNull
  public final AppCompatCheckBox cbEmailOk;

  @NotNull
  public final AppCompatImageButton deleteButton;

  @NotNull
  public final TextInputEditText inputEmail;

  @NotNull
  public final TextInputEditText inputEmailType;

  @NotNull
  public final TextInputLayout inputEmailWrapper;

  @NotNull
  public final TextInputLayout textInputLayout2;

  public EmailInputBinding(@NotNull ConstraintLayout root,
      @NotNull AppCompatCheckBox cbEmailOk, @NotNull AppCompatImageButton deleteButton,
      @NotNull TextInputEditText inputEmail, @NotNull TextInputEditText inputEmailType,
      @NotNull TextInputLayout inputEmailWrapper, @NotNull TextInputLayout textInputLayout2) {
    this.root = root;
    this.cbEmailOk = cbEmailOk;
    this.deleteButton = deleteButton;
    this.inputEmail = inputEmail;
    this.inputEmailType = inputEmailType;
    this.inputEmailWrapper = inputEmailWrapper;
    this.textInputLayout2 = textInputLayout2;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookups run cbEmailOk, deleteButton, inputEmail, inputEmailType, inputEmailWrapper, then
   * textInputLayout2. Each one runs only if every earlier one succeeded, so at most one missing
   * view is reported per call. For example, if inputEmail and textInputLayout2 are both absent,
   * only inputEmail appears in the message. The root is cast to ConstraintLayout only once all six
   * are found, so a wrong root type is detected last.
   */
  @NotNull
  public static EmailInputBinding bind(@NotNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cbEmailOk;
      AppCompatCheckBox cbEmailOk = ViewBindings.findChildViewById(rootView, id);
      if (cbEmailOk != null) {
        id = R.id.deleteButton;
        AppCompatImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
        if (deleteButton != null) {
          id = R.id.inputEmail;
          TextInputEditText inputEmail = ViewBindings.findChildViewById(rootView, id);
          if (inputEmail != null) {
            id = R.id.inputEmailType;
            TextInputEditText inputEmailType = ViewBindings.findChildViewById(rootView, id);
            if (inputEmailType != null) {
              id = R.id.inputEmailWrapper;
              TextInputLayout inputEmailWrapper = ViewBindings.findChildViewById(rootView, id);
              if (inputEmailWrapper != null) {
                id = R.id.textInputLayout2;
                TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
                if (textInputLayout2 != null) {
                  return new EmailInputBinding((ConstraintLayout) rootView, cbEmailOk, deleteButton,
                      inputEmail, inputEmailType, inputEmailWrapper, textInputLayout2);
                }
              }
            }
          }
        }
      }
      // Reached only after one of the six lookups returns null; id still holds the ID that failed.
      break missingId;
    }
    // getResourceName turns the integer id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an already inflated email input row, a LinearLayout with a delete image and an email text
 * field, in typed fields. bind is the only entry point, so the caller supplies the row view.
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

/**
 * The binding related to an email input row with a delete button.
 */
public final class ClientEmailFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Found under the id buttonDelete; the field name does not follow the id.
   */
  @NonNull
  public final AppCompatImageView deleteButton;

  /**
   * Found under the id input_email, not under a name matching this field.
   */
  @NonNull
  public final ClientFormEditText emailInput;

  public ClientEmailFormBinding(@NonNull LinearLayout root,
      @NonNull AppCompatImageView deleteButton, @NonNull ClientFormEditText emailInput) {
    this.root = root;
    this.deleteButton = deleteButton;
    this.emailInput = emailInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClientEmailFormBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so the exception can name the missing view.
    int id;
    // The delete button is searched first, so when both ids are absent the exception names
    // buttonDelete.
    missingId: {
      id = R.id.buttonDelete;
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.input_email;
      ClientFormEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type throws ClassCastException here, after
      // both lookups have passed.
      return new ClientEmailFormBinding((LinearLayout) rootView, deleteButton, emailInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

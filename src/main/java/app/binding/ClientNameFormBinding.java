/*
 * Binds a name-entry form of five text fields under a LinearLayout root. Each field is a
 * TextInputEditText paired with its wrapping TextInputLayout. Both inflate overloads build the
 * layout unattached, and the three-argument one adds it to the parent only when asked. bind looks
 * up ten ids, editor then wrapper, for first, last, middle and preferred name and suffix, and
 * throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;

public final class ClientNameFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Text is read from and written to each edit text. Hints and error messages belong on the
   * matching Wrapper field, the TextInputLayout around it.
   */
  @NonNull
  public final TextInputEditText inputFirstName;

  @NonNull
  public final TextInputLayout inputFirstNameWrapper;

  @NonNull
  public final TextInputEditText inputLastName;

  @NonNull
  public final TextInputLayout inputLastNameWrapper;

  @NonNull
  public final TextInputEditText inputMiddleName;

  @NonNull
  public final TextInputLayout inputMiddleNameWrapper;

  @NonNull
  public final TextInputEditText inputPreferredName;

  @NonNull
  public final TextInputLayout inputPreferredNameWrapper;

  @NonNull
  public final TextInputEditText inputSuffix;

  @NonNull
  public final TextInputLayout inputSuffixWrapper;

  /**
   * The ten children alternate editor and wrapper. All editors share one type and all wrappers
   * another, so swapping two same-kind arguments compiles and silently mismatches the fields.
   */
  public ClientNameFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText inputFirstName, @NonNull TextInputLayout inputFirstNameWrapper,
      @NonNull TextInputEditText inputLastName, @NonNull TextInputLayout inputLastNameWrapper,
      @NonNull TextInputEditText inputMiddleName,
      @NonNull TextInputLayout inputMiddleNameWrapper,
      @NonNull TextInputEditText inputPreferredName,
      @NonNull TextInputLayout inputPreferredNameWrapper,
      @NonNull TextInputEditText inputSuffix, @NonNull TextInputLayout inputSuffixWrapper) {
    this.rootView = rootView;
    this.inputFirstName = inputFirstName;
    this.inputFirstNameWrapper = inputFirstNameWrapper;
    this.inputLastName = inputLastName;
    this.inputLastNameWrapper = inputLastNameWrapper;
    this.inputMiddleName = inputMiddleName;
    this.inputMiddleNameWrapper = inputMiddleNameWrapper;
    this.inputPreferredName = inputPreferredName;
    this.inputPreferredNameWrapper = inputPreferredNameWrapper;
    this.inputSuffix = inputSuffix;
    this.inputSuffixWrapper = inputSuffixWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientNameFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientNameFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the LinearLayout root bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_client_form_name_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientNameFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // If inputMiddleName is absent, the first four lookups succeed, and id still names
      // inputMiddleName when the block exits.
      id = R.id.inputFirstName;
      TextInputEditText inputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      // Each wrapper is found from the root by its own id, not as the parent of its editor.
      // Nothing here checks that it actually encloses inputFirstName.
      id = R.id.inputFirstNameWrapper;
      TextInputLayout inputFirstNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstNameWrapper == null) {
        break missingId;
      }

      id = R.id.inputLastName;
      TextInputEditText inputLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.inputLastNameWrapper;
      TextInputLayout inputLastNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inputLastNameWrapper == null) {
        break missingId;
      }

      id = R.id.inputMiddleName;
      TextInputEditText inputMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (inputMiddleName == null) {
        break missingId;
      }

      id = R.id.inputMiddleNameWrapper;
      TextInputLayout inputMiddleNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inputMiddleNameWrapper == null) {
        break missingId;
      }

      id = R.id.inputPreferredName;
      TextInputEditText inputPreferredName = ViewBindings.findChildViewById(rootView, id);
      if (inputPreferredName == null) {
        break missingId;
      }

      id = R.id.inputPreferredNameWrapper;
      TextInputLayout inputPreferredNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inputPreferredNameWrapper == null) {
        break missingId;
      }

      id = R.id.inputSuffix;
      TextInputEditText inputSuffix = ViewBindings.findChildViewById(rootView, id);
      if (inputSuffix == null) {
        break missingId;
      }

      id = R.id.inputSuffixWrapper;
      TextInputLayout inputSuffixWrapper = ViewBindings.findChildViewById(rootView, id);
      if (inputSuffixWrapper == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order; the LinearLayout cast runs only after all
      // ten lookups succeed.
      return new ClientNameFormBinding((LinearLayout) rootView, inputFirstName,
          inputFirstNameWrapper, inputLastName, inputLastNameWrapper, inputMiddleName,
          inputMiddleNameWrapper, inputPreferredName, inputPreferredNameWrapper, inputSuffix,
          inputSuffixWrapper);
    }
    // Reports only the first missing id, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

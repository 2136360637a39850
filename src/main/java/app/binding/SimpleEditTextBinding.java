/*
 * Binds a view whose root is a SimpleTextInputLayout holding a TextInputEditText. inflate loads
 * view_simple_edit_text under an optional parent and passes the root to bind, which looks up only
 * the edit text by ID. The root serves as both rootView and inputLayout, so those two fields hold
 * the same object. A missing edit text ends in a NullPointerException naming R.id.inputEditText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.calvavex.simple.R;
import com.calvavex.simple.module.clientinsurance.editinsurance.view.SimpleTextInputLayout;

public final class SimpleEditTextBinding implements ViewBinding {
  @NonNull
  public final SimpleTextInputLayout rootView;

  @NonNull
  public final TextInputEditText inputEditText;

  /**
   * This is the same object as rootView; bind sets it from the one root cast, not from a separate
   * lookup.
   */
  @NonNull
  public final SimpleTextInputLayout inputLayout;

  public SimpleEditTextBinding(@NonNull final SimpleTextInputLayout rootView,
      @NonNull final TextInputEditText inputEditText,
      @NonNull final SimpleTextInputLayout inputLayout) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public SimpleTextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleEditTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.view_simple_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleEditTextBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.inputEditText;
      final TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      // Both casts are of the one root view, so a root of any other type throws ClassCastException
      // here.
      return new SimpleEditTextBinding((SimpleTextInputLayout) rootView, inputEditText,
          (SimpleTextInputLayout) rootView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

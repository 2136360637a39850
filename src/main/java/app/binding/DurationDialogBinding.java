/*
 * Binds the duration dialog layout: a ConstraintLayout root holding a text input layout, its edit
 * field and a label. inflate builds the view tree and delegates to bind, which looks up each child
 * by id in a fixed order and returns a binding only when all three exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;

public final class DurationDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up by R.id.duration, not by an id matching this field's name.
   */
  @NonNull
  public final TextInputEditText durationInput;

  @NonNull
  public final TextInputLayout durationLayout;

  @NonNull
  public final TextView label;

  public DurationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText durationInput, @NonNull TextInputLayout durationLayout,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.durationInput = durationInput;
    this.durationLayout = durationLayout;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DurationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it supply layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, and a null result breaks to the throw. The
    // message names the first missing view in the order duration, durationLayout, label. Example:
    // if durationLayout is absent, id holds R.id.durationLayout and label is never searched.
    missingId: {
      id = R.id.duration;
      TextInputEditText durationInput = ViewBindings.findChildViewById(rootView, id);
      if (durationInput == null) {
        break missingId;
      }

      id = R.id.durationLayout;
      TextInputLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, and it throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new DurationDialogBinding((ConstraintLayout) rootView, durationInput, durationLayout,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a view that is itself a radio button, with no child lookups.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import org.jetbrains.annotations.NotNull;

public final class RadioButtonBinding2 implements ViewBinding {
  @NotNull
  public final MaterialRadioButton root;

  @NotNull
  public final MaterialRadioButton button;

  public RadioButtonBinding2(@NotNull MaterialRadioButton root,
      @NotNull MaterialRadioButton button) {
    this.root = root;
    this.button = button;
  }

  @Override
  @NotNull
  public MaterialRadioButton getRoot() {
    return root;
  }

  @NotNull
  public static RadioButtonBinding2 bind(@NotNull View rootView) {
    // A null view throws at once, with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialRadioButton button = (MaterialRadioButton) rootView;

    // The one view fills both fields, so root and button are the same object.
    return new RadioButtonBinding2(button, button);
  }
}

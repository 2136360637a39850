/*
 * Binds a layout whose root is itself the radio button, so bind casts the one view twice and both
 * fields refer to the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

public final class RadioButtonBinding implements ViewBinding {
  @NonNull
  public final AppCompatRadioButton rootView;

  @NonNull
  public final AppCompatRadioButton radioButton;

  public RadioButtonBinding(@NonNull AppCompatRadioButton rootView,
      @NonNull AppCompatRadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done, because the root is the radio button. A root that is not an
    // AppCompatRadioButton throws ClassCastException here.
    AppCompatRadioButton radioButton = (AppCompatRadioButton) rootView;

    return new RadioButtonBinding((AppCompatRadioButton) rootView, radioButton);
  }
}

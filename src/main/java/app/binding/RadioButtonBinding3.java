/*
 * Wraps a layout whose root is itself a single radio button. bind casts that root and stores the
 * same object in both rootView and radioButton, so either field reaches the one view. No child
 * lookup takes place.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

public final class RadioButtonBinding3 implements ViewBinding {
  @NonNull
  public final AppCompatRadioButton rootView;

  @NonNull
  public final AppCompatRadioButton radioButton;

  public RadioButtonBinding3(@NonNull final AppCompatRadioButton rootView,
      @NonNull final AppCompatRadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public AppCompatRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonBinding3 bind(@NonNull final View rootView) {
    // This explicit null check runs despite @NonNull and throws a NullPointerException whose
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final AppCompatRadioButton radioButton = (AppCompatRadioButton) rootView;

    return new RadioButtonBinding3((AppCompatRadioButton) rootView, radioButton);
  }
}

/*
 * Wraps a layout whose root is itself the checkbox, so rootView and checkBox are the same
 * AppCompatCheckBox. bind does no child lookup: it only rejects a null view and casts the rest.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

public final class CheckBoxBinding implements ViewBinding {
  @NonNull
  public final AppCompatCheckBox rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  public CheckBoxBinding(@NonNull AppCompatCheckBox rootView, @NonNull AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new CheckBoxBinding((AppCompatCheckBox) rootView, (AppCompatCheckBox) rootView);
  }
}

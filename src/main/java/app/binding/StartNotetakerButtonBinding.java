/*
 * Binds item_appointment_start_notetaker, a layout that is one MaterialButton. The holder exposes
 * that button as its root and has no child fields or lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.calvavex.simple.R;

public final class StartNotetakerButtonBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  public StartNotetakerButtonBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static StartNotetakerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the button itself is returned. The parent only supplies its
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_appointment_start_notetaker, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartNotetakerButtonBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null root into a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a MaterialButton fails with ClassCastException here.
    return new StartNotetakerButtonBinding((MaterialButton) rootView);
  }
}

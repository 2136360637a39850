/*
 * Wraps a layout whose root is itself an AppCompatTextView. bind casts the root and stores it
 * twice, as rootView and as text, so both fields refer to the same view. The class has no inflate
 * method, so callers must pass a view that is already inflated.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a layout whose root is a single text view.
 */
public final class TextViewBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  /**
   * Refers to the same object as rootView when built through bind.
   */
  @NonNull
  public final AppCompatTextView text;

  public TextViewBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBinding bind(@NonNull View rootView) {
    // No child lookup runs, so this check is the only guard against a null root before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AppCompatTextView; the second cast below
    // uses the same object.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new TextViewBinding((AppCompatTextView) rootView, text);
  }
}

/*
 * Wraps a layout made of a single AppCompatTextView, so rootView and label are the same object and
 * bind needs no id lookups. bind throws NullPointerException with "rootView" on null, and
 * ClassCastException if the view is not an AppCompatTextView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding2 implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView label;

  public SingleTextBinding2(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView label = (AppCompatTextView) rootView;
    return new SingleTextBinding2((AppCompatTextView) rootView, label);
  }
}

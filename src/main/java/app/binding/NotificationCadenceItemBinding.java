/*
 * Wraps a layout that consists only of a RadioButton root, so there are no child views to look up.
 * inflate builds the view and bind simply casts the root and stores it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvavex.simple.R;

/**
 * Binds the views of {@code view_notification_delivery_cadence_item}.
 */
public final class NotificationCadenceItemBinding implements ViewBinding {
  @NonNull
  public final RadioButton rootView;

  public NotificationCadenceItemBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCadenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here, so the returned view is the RadioButton itself; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.view_notification_delivery_cadence_item, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCadenceItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null root, and it fails before
    // the cast would.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a RadioButton.
    return new NotificationCadenceItemBinding((RadioButton) rootView);
  }
}

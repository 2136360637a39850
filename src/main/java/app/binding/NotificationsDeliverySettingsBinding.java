/*
 * Binds the notification delivery settings screen: a LinearLayout with a radio group and a toolbar
 * wrapped in a nested ToolbarAppBarBinding. inflate creates the layout and passes its root to
 * bind. bind finds the radio group, then the toolbar view under the toolbar_container ID, and
 * builds the nested binding from that view. A missing view makes bind throw, naming the first one
 * not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class NotificationsDeliverySettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ToolbarAppBarBinding toolbar;

  public NotificationsDeliverySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull ToolbarAppBarBinding toolbar) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsDeliverySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form for use as an activity's content. Nothing is attached, and the root's
    // layout_ attributes go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsDeliverySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notifications_delivery_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsDeliverySettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it at the failed lookup, either radio_group
    // or toolbar_container.
    missingId: {
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built from the view found under toolbar_container, and only after
      // the radio group has been found.
      ToolbarAppBarBinding binding_toolbar = ToolbarAppBarBinding.bind(toolbar);

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new NotificationsDeliverySettingsBinding((LinearLayout) rootView, radioGroup,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the notification settings screen. inflate builds the layout and hands it to
 * bind, which finds each required child by id and throws with the missing id's name when one is
 * absent. The app bar is an included layout, so it gets its own ToolbarAppBarBinding. Screens call
 * inflate, or bind on a view they already have, and then use the fields and getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarAppBarBinding;
import com.calvavex.simple.R;

/**
 * Views of R.layout.activity_notification_settings: the app bar, the switch for every category at
 * once and the list of categories.
 */
public final class ActivityNotificationSettingsBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ToolbarAppBarBinding appBar;

  @NonNull
  public final SwitchCompat allNotificationsSwitch;

  @NonNull
  public final RecyclerView notificationsList;

  public ActivityNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarAppBarBinding appBar, @NonNull SwitchCompat allNotificationsSwitch,
      @NonNull RecyclerView notificationsList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.allNotificationsSwitch = allNotificationsSwitch;
    this.notificationsList = notificationsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the new root itself, not the parent; it is added by
    // hand below when asked.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the shared error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The included app bar's children are bound through its own binding.
      ToolbarAppBarBinding binding_appBar = ToolbarAppBarBinding.bind(appBar);

      id = R.id.all_notifications_switch;
      // Lookups run in layout order; the first missing view stops the rest.
      SwitchCompat allNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allNotificationsSwitch == null) {
        break missingId;
      }

      id = R.id.notifications_list;
      RecyclerView notificationsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationsList == null) {
        break missingId;
      }

      return new ActivityNotificationSettingsBinding((LinearLayout) rootView, binding_appBar,
          allNotificationsSwitch, notificationsList);
    }
    // getResourceName gives the full package:id/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

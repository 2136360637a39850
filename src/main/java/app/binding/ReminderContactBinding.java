/*
 * Wraps an existing contact row for reminders, a LinearLayout holding a name text and a checkbox
 * container. Only bind is offered, so the row must be inflated somewhere else first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ReminderContactBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkboxContainer;

  @NonNull
  public final AppCompatTextView contactName;

  /**
   * The name comes before the container in the arguments, while the fields list them the other way
   * round.
   */
  public ReminderContactBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView contactName, @NonNull LinearLayout checkboxContainer) {
    this.rootView = rootView;
    this.checkboxContainer = checkboxContainer;
    this.contactName = contactName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderContactBinding bind(@NonNull View rootView) {
    // Leaving the block keeps the id of the first missing child for the error below.
    int id;
    missingId: {
      // The name is checked first, so if both children are missing the error reports
      // contact_name_view.
      id = R.id.contact_name_view;
      AppCompatTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.reminder_checkbox_container;
      LinearLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; any other root type
      // throws ClassCastException.
      return new ReminderContactBinding((LinearLayout) rootView, contactName, checkboxContainer);
    }
    // The id left by the break is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

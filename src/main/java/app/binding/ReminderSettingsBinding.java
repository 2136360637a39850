/*
 * Binds the reminder settings panel under a ConstraintLayout root: a title, a separator, and a
 * body text plus a SwitchCompat toggle for each of email and SMS. Callers pass an already inflated
 * root to bind, which resolves the six children in a fixed order. If a child is absent, bind
 * throws a NullPointerException naming the first missing id; once built, the references stay
 * fixed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ReminderSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emailReminderBody;

  /**
   * Bound from the emailReminderSwitcher id; the field name and the layout id differ, so searching
   * the layout for emailReminderSwitch finds nothing.
   */
  @NonNull
  public final SwitchCompat emailReminderSwitch;

  @NonNull
  public final AppCompatTextView sendReminderTitle;

  /**
   * A plain View, so only generic View methods apply without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView smsReminderBody;

  /**
   * Likewise bound from the smsReminderSwitcher id, not from an id matching the field name.
   */
  @NonNull
  public final SwitchCompat smsReminderSwitch;

  public ReminderSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emailReminderBody, @NonNull SwitchCompat emailReminderSwitch,
      @NonNull AppCompatTextView sendReminderTitle, @NonNull View separator,
      @NonNull AppCompatTextView smsReminderBody, @NonNull SwitchCompat smsReminderSwitch) {
    this.rootView = rootView;
    this.emailReminderBody = emailReminderBody;
    this.emailReminderSwitch = emailReminderSwitch;
    this.sendReminderTitle = sendReminderTitle;
    this.separator = separator;
    this.smsReminderBody = smsReminderBody;
    this.smsReminderSwitch = smsReminderSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the error path below knows which one failed; if only
    // separator is missing, for example, the message names separator.
    missingId: {
      id = R.id.emailReminderBody;
      AppCompatTextView emailReminderBody = ViewBindings.findChildViewById(rootView, id);
      if (emailReminderBody == null) {
        break missingId;
      }

      id = R.id.emailReminderSwitcher;
      SwitchCompat emailReminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailReminderSwitch == null) {
        break missingId;
      }

      id = R.id.sendReminderTitle;
      AppCompatTextView sendReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendReminderTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.smsReminderBody;
      AppCompatTextView smsReminderBody = ViewBindings.findChildViewById(rootView, id);
      if (smsReminderBody == null) {
        break missingId;
      }

      id = R.id.smsReminderSwitcher;
      SwitchCompat smsReminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smsReminderSwitch == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root comes last, after all six children are found.
      return new ReminderSettingsBinding((ConstraintLayout) rootView, emailReminderBody,
          emailReminderSwitch, sendReminderTitle, separator, smsReminderBody, smsReminderSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

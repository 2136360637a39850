/*
 * Inflates or wraps the appointment form layout and holds typed references to its views, so
 * callers reach each form field without repeated lookups. inflate builds the view tree from the
 * activity_appointment_form layout and hands its root to bind. bind looks up every required child
 * by resource ID, stops at the first one that is absent and reports it by name, and otherwise
 * passes all references to the constructor. The past session holder is wrapped in its own
 * ClientNameTextBinding rather than kept as a raw view. All fields are final and set once, so a
 * binding reflects only the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;
import com.calvavex.simple.module.appointment.screens.form.view.AppointmentFormDoubleTextView;

public final class AppointmentFormBinding implements ViewBinding {
  /**
   * The root is a LinearLayout because bind casts the view it receives to that type; getRoot
   * returns this same instance.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppointmentFormDoubleTextView additionalClient;

  @NonNull
  public final AppointmentFormDoubleTextView alert;

  @NonNull
  public final SwitchCompat allDaySwitch;

  @NonNull
  public final LinearLayout allDaySwitcherWrapper;

  @NonNull
  public final AppointmentFormDoubleTextView billing;

  @NonNull
  public final AppointmentFormDoubleTextView clinician;

  @NonNull
  public final AppointmentFormDoubleTextView duration;

  @NonNull
  public final AppointmentFormDoubleTextView endDate;

  @NonNull
  public final AppointmentFormDoubleTextView location;

  @NonNull
  public final AppointmentFormDoubleTextView mainClient;

  /**
   * Not a view but a nested binding built from the past session holder view, so that holder's
   * children are reached through this object.
   */
  @NonNull
  public final ClientNameTextBinding pastSessionHolder;

  @NonNull
  public final AppointmentFormDoubleTextView repeat;

  @NonNull
  public final AppointmentFormDoubleTextView repeatEnding;

  @NonNull
  public final AppointmentFormDoubleTextView repeatEndingAfter;

  @NonNull
  public final AppointmentFormDoubleTextView startDate;

  @NonNull
  public final AppointmentFormDoubleTextView status;

  @NonNull
  public final AppointmentFormDoubleTextView time;

  @NonNull
  public final RelativeLayout timePickerWrapper;

  @NonNull
  public final TextInputEditText title;

  @NonNull
  public final TextInputLayout titleWrapper;

  @NonNull
  public final AppointmentFormDoubleTextView type;

  @NonNull
  public final LinearLayout typeGroup;

  @NonNull
  public final AppCompatButton deleteButton;

  @NonNull
  public final AppCompatTextView noteContentText;

  /**
   * Only stores the references it is given and performs no lookup or check of its own, so bind is
   * the place that ensures each argument was actually found in the layout.
   */
  public AppointmentFormBinding(@NonNull LinearLayout rootView,
      @NonNull AppointmentFormDoubleTextView additionalClient,
      @NonNull AppointmentFormDoubleTextView alert, @NonNull SwitchCompat allDaySwitch,
      @NonNull LinearLayout allDaySwitcherWrapper,
      @NonNull AppointmentFormDoubleTextView billing,
      @NonNull AppointmentFormDoubleTextView clinician,
      @NonNull AppointmentFormDoubleTextView duration,
      @NonNull AppointmentFormDoubleTextView endDate,
      @NonNull AppointmentFormDoubleTextView location,
      @NonNull AppointmentFormDoubleTextView mainClient, @NonNull ClientNameTextBinding pastSessionHolder,
      @NonNull AppointmentFormDoubleTextView repeat,
      @NonNull AppointmentFormDoubleTextView repeatEnding,
      @NonNull AppointmentFormDoubleTextView repeatEndingAfter,
      @NonNull AppointmentFormDoubleTextView startDate,
      @NonNull AppointmentFormDoubleTextView status, @NonNull AppointmentFormDoubleTextView time,
      @NonNull RelativeLayout timePickerWrapper, @NonNull TextInputEditText title,
      @NonNull TextInputLayout titleWrapper, @NonNull AppointmentFormDoubleTextView type,
      @NonNull LinearLayout typeGroup, @NonNull AppCompatButton deleteButton,
      @NonNull AppCompatTextView noteContentText) {
    this.rootView = rootView;
    this.additionalClient = additionalClient;
    this.alert = alert;
    this.allDaySwitch = allDaySwitch;
    this.allDaySwitcherWrapper = allDaySwitcherWrapper;
    this.billing = billing;
    this.clinician = clinician;
    this.duration = duration;
    this.endDate = endDate;
    this.location = location;
    this.mainClient = mainClient;
    this.pastSessionHolder = pastSessionHolder;
    this.repeat = repeat;
    this.repeatEnding = repeatEnding;
    this.repeatEndingAfter = repeatEndingAfter;
    this.startDate = startDate;
    this.status = status;
    this.time = time;
    this.timePickerWrapper = timePickerWrapper;
    this.title = title;
    this.titleWrapper = titleWrapper;
    this.type = type;
    this.typeGroup = typeGroup;
    this.deleteButton = deleteButton;
    this.noteContentText = noteContentText;
  }

  /**
   * Returns the LinearLayout that bind cast, which is the view that was inflated or passed in.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent, so the inflater has no parent to derive layout
   * parameters from and the view is not attached anywhere.
   */
  @NonNull
  public static AppointmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the inflater never adds the view itself, then adds it
   * here only on request; passing the parent still lets the inflater create layout parameters
   * suited to it. When attachToParent is true the parent must be non-null, since addView is called
   * on it directly.
   */
  @NonNull
  public static AppointmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_appointment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static AppointmentFormBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID of
    // the lookup that failed and can be named in the exception.
    int id;
    // Each step sets id before looking the view up, and a null result breaks out of the block; the
    // only normal exit is the return at the end, so reaching the code after the block means a
    // required view is absent. If both the alert and the billing views were absent, the break
    // happens at the alert lookup and only the alert's ID is reported.
    missingId: {
      id = R.id.appointment_form_additional_client;
      AppointmentFormDoubleTextView additionalClient = ViewBindings.findChildViewById(rootView, id);
      if (additionalClient == null) {
        break missingId;
      }

      id = R.id.appointment_form_alert;
      AppointmentFormDoubleTextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.appointment_form_all_day_switcher;
      SwitchCompat allDaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (allDaySwitch == null) {
        break missingId;
      }

      id = R.id.appointment_form_all_day_switcher_wrapper;
      LinearLayout allDaySwitcherWrapper = ViewBindings.findChildViewById(rootView, id);
      if (allDaySwitcherWrapper == null) {
        break missingId;
      }

      id = R.id.appointment_form_billing;
      AppointmentFormDoubleTextView billing = ViewBindings.findChildViewById(rootView, id);
      if (billing == null) {
        break missingId;
      }

      id = R.id.appointment_form_clinician;
      AppointmentFormDoubleTextView clinician = ViewBindings.findChildViewById(rootView, id);
      if (clinician == null) {
        break missingId;
      }

      id = R.id.appointment_form_duration;
      AppointmentFormDoubleTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.appointment_form_end_date;
      AppointmentFormDoubleTextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.appointment_form_location;
      AppointmentFormDoubleTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.appointment_form_main_client;
      AppointmentFormDoubleTextView mainClient = ViewBindings.findChildViewById(rootView, id);
      if (mainClient == null) {
        break missingId;
      }

      id = R.id.appointment_form_past_session_holder;
      // Found as a plain View because it is handed to ClientNameTextBinding.bind for wrapping; the
      // null check comes first so that bind is never given a missing view.
      View pastSessionHolder = ViewBindings.findChildViewById(rootView, id);
      if (pastSessionHolder == null) {
        break missingId;
      }
      ClientNameTextBinding binding_pastSessionHolder = ClientNameTextBinding.bind(pastSessionHolder);

      id = R.id.appointment_form_repeat;
      AppointmentFormDoubleTextView repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.appointment_form_repeat_ending;
      AppointmentFormDoubleTextView repeatEnding = ViewBindings.findChildViewById(rootView, id);
      if (repeatEnding == null) {
        break missingId;
      }

      id = R.id.appointment_form_repeat_ending_after;
      AppointmentFormDoubleTextView repeatEndingAfter = ViewBindings.findChildViewById(rootView, id);
      if (repeatEndingAfter == null) {
        break missingId;
      }

      id = R.id.appointment_form_start_date;
      AppointmentFormDoubleTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.appointment_form_status;
      AppointmentFormDoubleTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.appointment_form_time;
      AppointmentFormDoubleTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.appointment_form_time_picker_wrapper;
      RelativeLayout timePickerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (timePickerWrapper == null) {
        break missingId;
      }

      id = R.id.appointment_form_title;
      TextInputEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.appointment_form_title_wrapper;
      TextInputLayout titleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (titleWrapper == null) {
        break missingId;
      }

      id = R.id.appointment_form_type;
      AppointmentFormDoubleTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.appointment_form_type_group;
      LinearLayout typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      // These two IDs lack the appointment_form prefix the other lookups use, yet they are
      // required in the same way.
      id = R.id.deleteButton;
      AppCompatButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.noteContentText;
      AppCompatTextView noteContentText = ViewBindings.findChildViewById(rootView, id);
      if (noteContentText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup succeeds, so a root of another
      // type throws ClassCastException rather than the missing-view error; the found references
      // are passed in the constructor's parameter order.
      return new AppointmentFormBinding((LinearLayout) rootView, additionalClient, alert,
          allDaySwitch, allDaySwitcherWrapper, billing, clinician, duration, endDate, location,
          mainClient, binding_pastSessionHolder, repeat, repeatEnding, repeatEndingAfter, startDate,
          status, time, timePickerWrapper, title, titleWrapper, type, typeGroup, deleteButton,
          noteContentText);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException carrying that name with no fallback, so a
    // layout lacking any one of these views cannot yield a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an appointment schedule row: a LinearLayout root that holds a plain View for the
 * appointment type and a text view. inflate builds the row layout and passes it to bind, which
 * resolves both children and throws a NullPointerException naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class ScheduleAppointmentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Kept as a plain View; only View methods are available on it without a cast.
   */
  @NonNull
  public final View appointmentTypeView;

  @NonNull
  public final AppCompatTextView text;

  public ScheduleAppointmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull View appointmentTypeView, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.appointmentTypeView = appointmentTypeView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the parent-taking overload exists; pass null and false for an unattached row, but never
   * null with true, since addView would then fail.
   */
  @NonNull
  public static ScheduleAppointmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_appointment_details_schedule_edge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleAppointmentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.schedule_appointment_item_name_appointmentTypeView;
      View appointmentTypeView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTypeView == null) {
        break missingId;
      }

      // This id constant comes from coil.base.R rather than the app's R class, so the row layout's
      // text view must carry that constant's value for the lookup to succeed.
      id = coil.base.R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ScheduleAppointmentItemBinding((LinearLayout) rootView, appointmentTypeView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

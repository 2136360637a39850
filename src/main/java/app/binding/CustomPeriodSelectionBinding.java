/*
 * Gives typed access to the custom repeat-period screen: four appointment-form selection views for
 * days, frequency type, frequency value and monthly repeats, an included app-bar toolbar and a
 * repeats title. Either inflate overload leads to bind. bind checks each id in a fixed order,
 * wraps the included toolbar in its own binding, and throws with the resource name of the first id
 * it cannot find. The root must be a LinearLayout for the final cast to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;
import com.calvavex.simple.module.appointment.screens.form.view.AppointmentFormDaySelectionView;
import com.calvavex.simple.module.appointment.screens.form.view.AppointmentFormFrequencyTypeSelectionView;
import com.calvavex.simple.module.appointment.screens.form.view.AppointmentFormFrequencyValueSelectionView;
import com.calvavex.simple.module.appointment.screens.form.view.AppointmentFormMonthlyRepeatsSelectionView;

public final class CustomPeriodSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppointmentFormDaySelectionView daySelectionView;

  @NonNull
  public final AppointmentFormFrequencyTypeSelectionView frequencyTypeSelectionView;

  @NonNull
  public final AppointmentFormFrequencyValueSelectionView frequencyValueSelectionView;

  @NonNull
  public final AppointmentFormMonthlyRepeatsSelectionView monthlyRepeatsSelectionView;

  @NonNull
  public final ToolbarAppBarBinding toolbarLayout;

  @NonNull
  public final TextView repeatsTitle;

  public CustomPeriodSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppointmentFormDaySelectionView daySelectionView,
      @NonNull AppointmentFormFrequencyTypeSelectionView frequencyTypeSelectionView,
      @NonNull AppointmentFormFrequencyValueSelectionView frequencyValueSelectionView,
      @NonNull AppointmentFormMonthlyRepeatsSelectionView monthlyRepeatsSelectionView,
      @NonNull ToolbarAppBarBinding toolbarLayout, @NonNull TextView repeatsTitle) {
    this.rootView = rootView;
    this.daySelectionView = daySelectionView;
    this.frequencyTypeSelectionView = frequencyTypeSelectionView;
    this.frequencyValueSelectionView = frequencyValueSelectionView;
    this.monthlyRepeatsSelectionView = monthlyRepeatsSelectionView;
    this.toolbarLayout = toolbarLayout;
    this.repeatsTitle = repeatsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not apply the layout_ attributes on the root element, and
   * the root is returned unattached.
   */
  @NonNull
  public static CustomPeriodSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false in every case and adds the root afterwards only when asked.
   * Passing true with a null parent ends in a NullPointerException from addView.
   */
  @NonNull
  public static CustomPeriodSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_appointment_custom_period_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and once one fails none of the later ids are checked. So a layout
   * missing both daySelectionView and tvRepeatsTitle reports only daySelectionView.
   */
  @NonNull
  public static CustomPeriodSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.daySelectionView;
      AppointmentFormDaySelectionView daySelectionView = ViewBindings.findChildViewById(rootView, id);
      if (daySelectionView == null) {
        break missingId;
      }

      id = R.id.frequencyTypeSelectionView;
      AppointmentFormFrequencyTypeSelectionView frequencyTypeSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (frequencyTypeSelectionView == null) {
        break missingId;
      }

      id = R.id.frequencyValueSelectionView;
      AppointmentFormFrequencyValueSelectionView frequencyValueSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (frequencyValueSelectionView == null) {
        break missingId;
      }

      id = R.id.monthlyRepeatsSelectionView;
      AppointmentFormMonthlyRepeatsSelectionView monthlyRepeatsSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRepeatsSelectionView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The included toolbar's root is found by id and then passed to ToolbarAppBarBinding.bind,
      // so the toolbarLayout field holds a binding rather than a view.
      ToolbarAppBarBinding binding_toolbarLayout = ToolbarAppBarBinding.bind(toolbarLayout);

      // The field is repeatsTitle but the layout id is tvRepeatsTitle, so an error here names
      // tvRepeatsTitle.
      id = R.id.tvRepeatsTitle;
      TextView repeatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (repeatsTitle == null) {
        break missingId;
      }

      return new CustomPeriodSelectionBinding((LinearLayout) rootView, daySelectionView,
          frequencyTypeSelectionView, frequencyValueSelectionView, monthlyRepeatsSelectionView,
          binding_toolbarLayout, repeatsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

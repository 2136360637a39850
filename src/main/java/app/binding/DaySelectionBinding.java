/*
 * Binds a row of seven checkable day views, one per weekday, inside a LinearLayout. inflate builds
 * the layout and passes its root to bind, which finds every day view by id under that root. The
 * binding exists only once all seven are found. Fields and constructor parameters run
 * alphabetically by day name, not in week order, so positional calls to the constructor must
 * follow that order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DaySelectionBinding implements ViewBinding {
  @NotNull
  public final LinearLayout root;

  @NotNull
  public final CheckedTextView friday;

  @NotNull
  public final CheckedTextView monday;

  @NotNull
  public final CheckedTextView saturday;

  @NotNull
  public final CheckedTextView sunday;

  @NotNull
  public final CheckedTextView thursday;

  @NotNull
  public final CheckedTextView tuesday;

  @NotNull
  public final CheckedTextView wednesday;

  public DaySelectionBinding(@NotNull LinearLayout root, @NotNull CheckedTextView friday,
      @NotNull CheckedTextView monday, @NotNull CheckedTextView saturday,
      @NotNull CheckedTextView sunday, @NotNull CheckedTextView thursday,
      @NotNull CheckedTextView tuesday, @NotNull CheckedTextView wednesday) {
    this.root = root;
    this.friday = friday;
    this.monday = monday;
    this.saturday = saturday;
    this.sunday = sunday;
    this.thursday = thursday;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return root;
  }

  @NotNull
  public static DaySelectionBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs.
    // Attaching afterwards with addView keeps that root as the value passed to bind. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.appointment_form_day_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DaySelectionBinding bind(@NotNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the same alphabetical order as the fields. For example, if both tvMonday
      // and tvSunday are absent, the exception names tvMonday, the first one reached.
      id = R.id.tvFriday;
      CheckedTextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.tvMonday;
      CheckedTextView monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.tvSaturday;
      CheckedTextView saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.tvSunday;
      CheckedTextView sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.tvThursday;
      CheckedTextView thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.tvTuesday;
      CheckedTextView tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.tvWednesday;
      CheckedTextView wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type ends in
      // ClassCastException here, after all seven lookups have succeeded.
      return new DaySelectionBinding((LinearLayout) rootView, friday, monday, saturday, sunday,
          thursday, tuesday, wednesday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout holding a date picker bar and a week-day decoration view. There is only the
 * three-argument inflate, so a caller must state the parent and whether to attach. That method
 * inflates, attaches if asked, and passes the root to bind, which finds both children or throws
 * naming the missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;
import com.calvavex.simple.module.calendar.WeekDayDecorView;
import com.calvavex.simple.module.calendar.daypickerbar.DatePickerBarView;

public final class DatePickerBarPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DatePickerBarView datePickerBar;

  @NonNull
  public final WeekDayDecorView weekDayDecor;

  public DatePickerBarPagerBinding(@NonNull LinearLayout rootView,
      @NonNull DatePickerBarView datePickerBar, @NonNull WeekDayDecorView weekDayDecor) {
    this.rootView = rootView;
    this.datePickerBar = datePickerBar;
    this.weekDayDecor = weekDayDecor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBarPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the item's own root. A non-null parent still
    // lets the root's layout attributes be applied.
    View root = inflater.inflate(R.layout.item_date_picker_bar_pager, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerBarPagerBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.datePickerBar;
      DatePickerBarView datePickerBar = ViewBindings.findChildViewById(rootView, id);
      if (datePickerBar == null) {
        break missingId;
      }

      // Checked only after datePickerBar was found, so when both are missing the exception names
      // datePickerBar.
      id = R.id.weekDayDecor;
      WeekDayDecorView weekDayDecor = ViewBindings.findChildViewById(rootView, id);
      if (weekDayDecor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DatePickerBarPagerBinding((LinearLayout) rootView, datePickerBar, weekDayDecor);
    }
    // id is whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

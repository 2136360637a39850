/*
 * Binds the calendar day screen, a LinearLayout root holding two pagers. inflate builds the layout
 * detached, optionally adds it to the parent, and hands the root to bind. bind finds both pagers
 * by id and throws a NullPointerException naming the first one that is missing.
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
import androidx.viewpager.widget.ViewPager;

import com.calvavex.simple.R;
import com.calvavex.simple.util.ui.viewpager.WrapContentHeightViewPager;

public final class CalendarDayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager calendarDayPager;

  @NonNull
  public final WrapContentHeightViewPager datePickerBarPager;

  public CalendarDayBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager calendarDayPager,
      @NonNull WrapContentHeightViewPager datePickerBarPager) {
    this.rootView = rootView;
    this.calendarDayPager = calendarDayPager;
    this.datePickerBarPager = datePickerBarPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root unattached while still taking layout params from parent; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The calendarDayPager field is filled from the calendarDayList id, so the layout must place
      // a ViewPager under that id whatever the field is called.
      id = R.id.calendarDayList;
      ViewPager calendarDayPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayPager == null) {
        break missingId;
      }

      id = R.id.datePickerBarPager;
      // findChildViewById is generic, so the assignment casts; a plain ViewPager under this id
      // would throw ClassCastException rather than the missing-view error.
      WrapContentHeightViewPager datePickerBarPager = ViewBindings.findChildViewById(rootView, id);
      if (datePickerBarPager == null) {
        break missingId;
      }

      return new CalendarDayBinding((LinearLayout) rootView, calendarDayPager, datePickerBarPager);
    }
    // Only reached through a break, with id still holding the pager id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a FrameLayout whose child text view shows a day of month. inflate creates the layout and
 * hands the new root to bind, which finds the child by id and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class DayOfMonthBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView dayOfMonth;

  public DayOfMonthBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView dayOfMonth) {
    this.rootView = rootView;
    this.dayOfMonth = dayOfMonth;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayOfMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while attachment
    // is left to the flag below. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.view_date_picker_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayOfMonthBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, a failed lookup breaks out past the return, so control reaches the
    // throw with id still holding the view that was not found.
    missingId: {
      id = R.id.dayOfMonth;
      AppCompatTextView dayOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonth == null) {
        break missingId;
      }

      return new DayOfMonthBinding((FrameLayout) rootView, dayOfMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the date-picker bar layout, whose only exposed view is its root LinearLayout. inflate
 * builds the layout and optionally attaches it, then bind wraps the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvavex.simple.R;

public final class DatePickerBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DatePickerBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_date_picker_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups, the only checks are an explicit null test on rootView and the cast,
   * which throws ClassCastException for a root that is not a LinearLayout.
   */
  @NonNull
  public static DatePickerBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DatePickerBarBinding((LinearLayout) rootView);
  }
}

/*
 * Holds the frequency value selection view: a LinearLayout root with a spinner and a period text.
 * inflate creates the layout under an optional parent and passes the root to bind. bind needs both
 * children present and throws a NullPointerException naming the first missing ID. Only the
 * three-argument inflate exists, so callers always state a parent, which may be null, and whether
 * to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class FrequencyValueSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView period;

  public FrequencyValueSelectionBinding(@NonNull final LinearLayout rootView,
      @NonNull final Spinner spinner, @NonNull final TextView period) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.period = period;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrequencyValueSelectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating without attaching keeps attachment under this method's control. When
    // attachToParent is true, parent is required because addView is called on it.
    final View root = inflater.inflate(R.layout.appointment_form_frequency_value_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrequencyValueSelectionBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The spinner field maps to R.id.spFrequencyValue and period maps to R.id.tvPeriod, so the
      // field names differ from the resource names.
      id = R.id.spFrequencyValue;
      final Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      final TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      return new FrequencyValueSelectionBinding((LinearLayout) rootView, spinner, period);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the monthly repeats selection view: a LinearLayout root with three checked text views
 * named first, second and third. inflate loads the layout under an optional parent and hands the
 * root to bind. bind looks the three up in that order and stops at the first one that is absent,
 * throwing a NullPointerException that names its resource. No single-argument inflate exists, so
 * callers always pass a parent (null allowed) and an attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class MonthlyRepeatsSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView ctvFirst;

  @NonNull
  public final AppCompatCheckedTextView ctvSecond;

  @NonNull
  public final AppCompatCheckedTextView ctvThird;

  public MonthlyRepeatsSelectionBinding(@NonNull final LinearLayout rootView,
      @NonNull final AppCompatCheckedTextView ctvFirst,
      @NonNull final AppCompatCheckedTextView ctvSecond,
      @NonNull final AppCompatCheckedTextView ctvThird) {
    this.rootView = rootView;
    this.ctvFirst = ctvFirst;
    this.ctvSecond = ctvSecond;
    this.ctvThird = ctvThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlyRepeatsSelectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // If attachToParent is true and parent is null, the call reaches parent.addView and throws a
    // NullPointerException.
    final View root = inflater.inflate(R.layout.appointment_form_monthly_repeats_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlyRepeatsSelectionBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // Lookup order matches field order, so if ctvSecond and ctvThird are both absent, the
      // message names only R.id.ctvSecond.
      id = R.id.ctvFirst;
      final AppCompatCheckedTextView ctvFirst = ViewBindings.findChildViewById(rootView, id);
      if (ctvFirst == null) {
        break missingId;
      }

      id = R.id.ctvSecond;
      final AppCompatCheckedTextView ctvSecond = ViewBindings.findChildViewById(rootView, id);
      if (ctvSecond == null) {
        break missingId;
      }

      id = R.id.ctvThird;
      final AppCompatCheckedTextView ctvThird = ViewBindings.findChildViewById(rootView, id);
      if (ctvThird == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last and throws ClassCastException if the layout root is a
      // different type.
      return new MonthlyRepeatsSelectionBinding((LinearLayout) rootView, ctvFirst, ctvSecond,
          ctvThird);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

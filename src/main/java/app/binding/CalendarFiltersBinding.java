/*
 * Inflates or binds the calendar filters layout, whose LinearLayout root holds a locations list, a
 * constraint Group, a switch, a title and a show-more text. Both inflate overloads end in bind,
 * which looks up the five children by ID in declaration order and fails on the first one that is
 * absent, naming its resource. The one-argument inflate builds a detached view, and the
 * three-argument form can add the new root to a parent. Callers then read the views from public
 * final fields that never change for the life of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class CalendarFiltersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView locations;

  @NonNull
  public final Group locationsGroup;

  @NonNull
  public final SwitchCompat locationsSwitcher;

  @NonNull
  public final AppCompatTextView locationsTitle;

  @NonNull
  public final AppCompatTextView showMoreLocations;

  public CalendarFiltersBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView locations, @NonNull final Group locationsGroup,
      @NonNull final SwitchCompat locationsSwitcher,
      @NonNull final AppCompatTextView locationsTitle,
      @NonNull final AppCompatTextView showMoreLocations) {
    this.rootView = rootView;
    this.locations = locations;
    this.locationsGroup = locationsGroup;
    this.locationsSwitcher = locationsSwitcher;
    this.locationsTitle = locationsTitle;
    this.showMoreLocations = showMoreLocations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarFiltersBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing,
    // so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarFiltersBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false here and calling addView below lets the parent supply layout parameters
    // without the inflater attaching the root. If attachToParent is true, parent must not be null,
    // or addView throws a NullPointerException.
    final View root = inflater.inflate(R.layout.activity_calendar_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarFiltersBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup overwrites id before it searches, so a break leaves id on the view that was not
    // found.
    missingId: {
      id = R.id.locations;
      final RecyclerView locations = ViewBindings.findChildViewById(rootView, id);
      if (locations == null) {
        break missingId;
      }

      id = R.id.locationsGroup;
      final Group locationsGroup = ViewBindings.findChildViewById(rootView, id);
      if (locationsGroup == null) {
        break missingId;
      }

      id = R.id.locationsSwitcher;
      final SwitchCompat locationsSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (locationsSwitcher == null) {
        break missingId;
      }

      id = R.id.locationsTitle;
      final AppCompatTextView locationsTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationsTitle == null) {
        break missingId;
      }

      id = R.id.showMoreLocations;
      final AppCompatTextView showMoreLocations = ViewBindings.findChildViewById(rootView, id);
      if (showMoreLocations == null) {
        break missingId;
      }

      return new CalendarFiltersBinding((LinearLayout) rootView, locations, locationsGroup,
          locationsSwitcher, locationsTitle, showMoreLocations);
    }
    // For example, if showMoreLocations is absent, id still equals R.id.showMoreLocations and the
    // message names that resource.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

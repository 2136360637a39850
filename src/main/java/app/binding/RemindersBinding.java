/*
 * Binds the reminders layout: an empty-state group with its icon and message, the reminders
 * RecyclerView, and a toolbar container wrapped in its own nested binding, under a
 * ConstraintLayout root. inflate passes the inflated root to bind. bind looks up the five children
 * in order, builds the nested toolbar binding from the last one, and throws on the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class RemindersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so one visibility change on it toggles all of its referenced views
   * at once.
   */
  @NonNull
  public final Group emptyStateGroup;

  @NonNull
  public final AppCompatImageView remindersEmptyIcon;

  @NonNull
  public final AppCompatTextView remindersEmptyMessage;

  @NonNull
  public final RecyclerView remindersList;

  /**
   * Holds the nested binding built from the toolbar_container view, not that view itself.
   */
  @NonNull
  public final AppBarToolbarBinding toolbarContainer;

  public RemindersBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group emptyStateGroup, @NonNull AppCompatImageView remindersEmptyIcon,
      @NonNull AppCompatTextView remindersEmptyMessage, @NonNull RecyclerView remindersList,
      @NonNull AppBarToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.emptyStateGroup = emptyStateGroup;
    this.remindersEmptyIcon = remindersEmptyIcon;
    this.remindersEmptyMessage = remindersEmptyMessage;
    this.remindersList = remindersList;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind sees the fragment layout's root. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindersBinding bind(@NonNull View rootView) {
    // Finds each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.empty_state_group;
      Group emptyStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateGroup == null) {
        break missingId;
      }

      id = R.id.reminders_empty_icon;
      AppCompatImageView remindersEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (remindersEmptyIcon == null) {
        break missingId;
      }

      id = R.id.reminders_empty_message;
      AppCompatTextView remindersEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (remindersEmptyMessage == null) {
        break missingId;
      }

      id = R.id.reminders_list;
      RecyclerView remindersList = ViewBindings.findChildViewById(rootView, id);
      if (remindersList == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      // The include is fetched as a plain View because its contents are bound separately on the
      // next step.
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // Runs last, after the four direct lookups succeed. Any exception from the nested bind
      // propagates out of this method unchanged.
      AppBarToolbarBinding binding_toolbarContainer = AppBarToolbarBinding.bind(toolbarContainer);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RemindersBinding((ConstraintLayout) rootView, emptyStateGroup, remindersEmptyIcon,
          remindersEmptyMessage, remindersList, binding_toolbarContainer);
    }
    // Example: a missing reminders_list leaves id at R.id.reminders_list; the toolbar lookup never
    // runs, and the message names that list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a swipeable reminder row whose root is a SwipeLayout holding a content area with a title,
 * an icon and a chevron, plus a swipe controls container that gets its own nested binding. bind
 * works on a view that is already inflated. It resolves the children by id, delegates the controls
 * container to ReminderSwipeControlsBinding.bind, casts the root, and throws an exception naming
 * the first id it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.calvavex.simple.R;

public final class ReminderItemBinding implements ViewBinding {
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout reminderContentRoot;

  @NonNull
  public final AppCompatImageView reminderGroupChevron;

  @NonNull
  public final AppCompatImageView reminderGroupIcon;

  /**
   * A nested binding built from the controls container view, not the view itself.
   */
  @NonNull
  public final ReminderSwipeControlsBinding reminderSwipeControlsContainer;

  /**
   * Same SwipeLayout object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final SwipeLayout reminderSwipeLayout;

  @NonNull
  public final AppCompatTextView reminderTitle;

  public ReminderItemBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout reminderContentRoot, @NonNull AppCompatImageView reminderGroupChevron,
      @NonNull AppCompatImageView reminderGroupIcon,
      @NonNull ReminderSwipeControlsBinding reminderSwipeControlsContainer,
      @NonNull SwipeLayout reminderSwipeLayout, @NonNull AppCompatTextView reminderTitle) {
    this.rootView = rootView;
    this.reminderContentRoot = reminderContentRoot;
    this.reminderGroupChevron = reminderGroupChevron;
    this.reminderGroupIcon = reminderGroupIcon;
    this.reminderSwipeControlsContainer = reminderSwipeControlsContainer;
    this.reminderSwipeLayout = reminderSwipeLayout;
    this.reminderTitle = reminderTitle;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order content root, chevron, icon, controls container, title. A null
      // result breaks to the throw with id holding the first missing view.
      id = R.id.reminder_content_root;
      ConstraintLayout reminderContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (reminderContentRoot == null) {
        break missingId;
      }

      id = R.id.reminder_group_chevron;
      AppCompatImageView reminderGroupChevron = ViewBindings.findChildViewById(rootView, id);
      if (reminderGroupChevron == null) {
        break missingId;
      }

      id = R.id.reminder_group_icon;
      AppCompatImageView reminderGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderGroupIcon == null) {
        break missingId;
      }

      id = R.id.reminder_swipe_controls_container;
      // Kept as a plain View because it is handed whole to the nested bind rather than stored.
      View reminderSwipeControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderSwipeControlsContainer == null) {
        break missingId;
      }
      // Nothing here catches an exception from the nested bind; it leaves this method without the
      // missing-view message built below.
      ReminderSwipeControlsBinding reminderSwipeControlsContainerBinding =
          ReminderSwipeControlsBinding.bind(reminderSwipeControlsContainer);

      // The cast sits between lookups, so a root that is not a SwipeLayout throws
      // ClassCastException after the first four ids are found but before reminder_title is
      // checked.
      SwipeLayout reminderSwipeLayout = (SwipeLayout) rootView;

      id = R.id.reminder_title;
      AppCompatTextView reminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitle == null) {
        break missingId;
      }

      // Example: with reminder_title absent, the first four lookups, the nested bind and the cast
      // all succeed, then the break carries R.id.reminder_title to the throw and this return is
      // never reached.
      return new ReminderItemBinding(reminderSwipeLayout, reminderContentRoot,
          reminderGroupChevron, reminderGroupIcon, reminderSwipeControlsContainerBinding,
          reminderSwipeLayout, reminderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

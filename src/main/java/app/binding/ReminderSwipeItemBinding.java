/*
 * Binds a swipeable reminder group row whose root is a SwipeLayout. bind finds the content
 * container, chevron, icon and title. It hands the controls container to
 * ReminderSwipeControlsBinding, which handles that container's children. Lookups run in a fixed
 * order and the first absent ID is reported in a NullPointerException. Callers inflate the row
 * themselves, since no inflate method is given here.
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

/**
 * Binding for a swipeable reminder row; the root SwipeLayout is exposed both as the root and
 * as the swipe layout.
 */
public final class ReminderSwipeItemBinding implements ViewBinding {
    /**
     * Named root rather than rootView; getRoot returns it.
     */
    @NonNull public final SwipeLayout root;

    @NonNull public final ConstraintLayout groupContentRoot;

    @NonNull public final AppCompatImageView reminderGroupChevron;

    @NonNull public final AppCompatImageView reminderGroupIcon;

    @NonNull public final SwipeLayout swipeLayout;

    /**
     * Binding of the controls container, so the controls' children are reached through this field.
     */
    @NonNull public final ReminderSwipeControlsBinding swipeControls;

    @NonNull public final AppCompatTextView reminderTitle;

    public ReminderSwipeItemBinding(@NonNull SwipeLayout root,
            @NonNull ConstraintLayout groupContentRoot,
            @NonNull AppCompatImageView reminderGroupChevron,
            @NonNull AppCompatImageView reminderGroupIcon, @NonNull SwipeLayout swipeLayout,
            @NonNull ReminderSwipeControlsBinding swipeControls,
            @NonNull AppCompatTextView reminderTitle) {
        this.root = root;
        this.groupContentRoot = groupContentRoot;
        this.reminderGroupChevron = reminderGroupChevron;
        this.reminderGroupIcon = reminderGroupIcon;
        this.swipeLayout = swipeLayout;
        this.swipeControls = swipeControls;
        this.reminderTitle = reminderTitle;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ReminderSwipeItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in a fixed order, and the ID of the first absent view is the one left in
            // id when the block is exited.
            id = R.id.group_content_root;
            ConstraintLayout groupContentRoot = ViewBindings.findChildViewById(rootView, id);
            if (groupContentRoot == null) {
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

            // The cast sits after three lookups. A root that is not a SwipeLayout throws
            // ClassCastException only once those views are found; a missing view among them is
            // reported first.
            SwipeLayout swipeLayout = (SwipeLayout) rootView;

            id = R.id.reminder_swipe_controls_container;
            // Found as a plain View and checked for presence, so an absent container is reported
            // under this layout's ID before the nested bind runs.
            View swipeControls = ViewBindings.findChildViewById(rootView, id);
            if (swipeControls == null) {
                break missingId;
            }
            // ReminderSwipeControlsBinding.bind checks the container's own children and throws its
            // own exception if one is absent.
            ReminderSwipeControlsBinding binding_swipeControls = ReminderSwipeControlsBinding.bind(swipeControls);

            id = R.id.reminder_title;
            AppCompatTextView reminderTitle = ViewBindings.findChildViewById(rootView, id);
            if (reminderTitle == null) {
                break missingId;
            }

            // The same rootView is cast again for the root argument, and it is the object already
            // held in swipeLayout.
            return new ReminderSwipeItemBinding((SwipeLayout) rootView, groupContentRoot,
                    reminderGroupChevron, reminderGroupIcon, swipeLayout, binding_swipeControls,
                    reminderTitle);
        }
        // id still holds the ID looked up last before the break, and getResourceName gives its
        // package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to a FrameLayout root, its delete text view and its dismiss progress bar,
 * so callers reach them without repeated lookups. bind looks each child up by id under the given
 * root and builds the binding only when both are found. Otherwise it throws a NullPointerException
 * that names the id it could not find. getRoot returns the same root that was bound.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

/**
 * Binds the reminder delete button and dismiss progress under a FrameLayout root. There is no
 * inflate here, so the caller supplies an already inflated view.
 */
public final class ReminderSwipeControlsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatTextView reminderDeleteButton;
    public final ContentLoadingProgressBar reminderDismissProgress;

    public ReminderSwipeControlsBinding(FrameLayout rootView2, AppCompatTextView reminderDeleteButton2, ContentLoadingProgressBar reminderDismissProgress2) {
        this.rootView = rootView2;
        this.reminderDeleteButton = reminderDeleteButton2;
        this.reminderDismissProgress = reminderDismissProgress2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ReminderSwipeControlsBinding bind(View rootView2) {
        // The delete button is checked first, so if both views are missing the message names
        // reminder_delete_button.
        int id = R.id.reminder_delete_button;
        AppCompatTextView reminderDeleteButton2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, R.id.reminder_delete_button);
        if (reminderDeleteButton2 != null) {
            // id is moved on before the second lookup, so a missing progress bar is the one named
            // in the error.
            id = R.id.reminder_dismiss_progress;
            ContentLoadingProgressBar reminderDismissProgress2 = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView2, R.id.reminder_dismiss_progress);
            if (reminderDismissProgress2 != null) {
                // A root that is not a FrameLayout throws ClassCastException, not the
                // NullPointerException below.
                return new ReminderSwipeControlsBinding((FrameLayout) rootView2, reminderDeleteButton2, reminderDismissProgress2);
            }
        }
        // Reached when either lookup returned null. getResourceName turns the id held at that
        // moment into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}

/*
 * Binds the success dialog view for sending a video reminder: a ConstraintLayout root with an
 * icon, a message text and an OK button. inflate builds the tree from the app's layout and calls
 * bind. bind looks up the three children by id in order and returns the binding, or throws naming
 * the first id not found. The id constants come from three different R classes, while the layout
 * comes from the app's own R class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coil.base.R;

public final class SendVideoReminderSuccessDialogBinding implements ViewBinding {
    /** The root view for this binding. */
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final AppCompatImageView icon;

    @NonNull public final AppCompatTextView messageText;

    @NonNull public final AppCompatButton okButton;

    public SendVideoReminderSuccessDialogBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView icon, @NonNull AppCompatTextView messageText,
            @NonNull AppCompatButton okButton) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.messageText = messageText;
        this.okButton = okButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SendVideoReminderSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the fully qualified app R class because the imported R refers to another package.
        View root = inflater.inflate(com.calvavex.simple.R.layout.view_send_video_reminder_success_dialog,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendVideoReminderSuccessDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This id constant comes from the imported R class, which is not the app's R class.
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // This id constant comes from a third package's R class; the view with the matching id
            // must be an AppCompatTextView.
            id = com.appsflyer.R.id.message;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Only the app's own R class supplies this id, the same class that supplies the
            // layout.
            id = com.calvavex.simple.R.id.okButton;
            AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // Reached when all three views are found; the root must be a ConstraintLayout or the
            // cast throws ClassCastException.
            return new SendVideoReminderSuccessDialogBinding((ConstraintLayout) rootView, icon,
                    messageText, okButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

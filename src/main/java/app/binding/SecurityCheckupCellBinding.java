/*
 * Binds a security checkup cell that has already been inflated. bind walks seven child IDs, from
 * the call-to-action button to the title, and builds the binding only if each one is found. The
 * root is a LinearLayout, while cellRoot is a ConstraintLayout found by ID beneath it. Any absent
 * child ends binding with a NullPointerException naming that child's ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

/**
 * This layout is a cell for the security checkup, it shows a title, a message, a result message
 * and a call-to-action button.
 */
public final class SecurityCheckupCellBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final AppCompatButton callToAction;

    @NonNull public final AppCompatImageView cellChevron;

    @NonNull public final AppCompatImageView cellIcon;

    @NonNull public final AppCompatTextView cellMessage;

    @NonNull public final AppCompatTextView cellResultMessage;

    /**
     * Looked up by ID under the root, not taken from the root itself as rootView is.
     */
    @NonNull public final ConstraintLayout cellRoot;

    @NonNull public final AppCompatTextView cellTitle;

    /**
     * Stores the root and the seven views as given; the parameter order matches the call at the
     * end of bind.
     */
    public SecurityCheckupCellBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton callToAction, @NonNull AppCompatImageView cellChevron,
            @NonNull AppCompatImageView cellIcon, @NonNull AppCompatTextView cellMessage,
            @NonNull AppCompatTextView cellResultMessage, @NonNull ConstraintLayout cellRoot,
            @NonNull AppCompatTextView cellTitle) {
        this.rootView = rootView;
        this.callToAction = callToAction;
        this.cellChevron = cellChevron;
        this.cellIcon = cellIcon;
        this.cellMessage = cellMessage;
        this.cellResultMessage = cellResultMessage;
        this.cellRoot = cellRoot;
        this.cellTitle = cellTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Expects a view inflated from the cell layout. A view from any other layout fails at the
     * first ID it lacks.
     */
    @NonNull
    public static SecurityCheckupCellBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so a break carries the failing ID out to the
        // message. For example, if the chevron is missing, id is security_checkup_cell_chevron,
        // and the icon, message and later IDs are never searched.
        missingId: {
            id = R.id.security_checkup_call_to_action;
            AppCompatButton callToAction = ViewBindings.findChildViewById(rootView, id);
            if (callToAction == null) {
                break missingId;
            }

            id = R.id.security_checkup_cell_chevron;
            AppCompatImageView cellChevron = ViewBindings.findChildViewById(rootView, id);
            if (cellChevron == null) {
                break missingId;
            }

            id = R.id.security_checkup_cell_icon;
            AppCompatImageView cellIcon = ViewBindings.findChildViewById(rootView, id);
            if (cellIcon == null) {
                break missingId;
            }

            id = R.id.security_checkup_cell_message;
            AppCompatTextView cellMessage = ViewBindings.findChildViewById(rootView, id);
            if (cellMessage == null) {
                break missingId;
            }

            id = R.id.security_checkup_cell_result_message;
            AppCompatTextView cellResultMessage = ViewBindings.findChildViewById(rootView, id);
            if (cellResultMessage == null) {
                break missingId;
            }

            id = R.id.security_checkup_cell_root;
            ConstraintLayout cellRoot = ViewBindings.findChildViewById(rootView, id);
            if (cellRoot == null) {
                break missingId;
            }

            id = R.id.security_checkup_cell_title;
            AppCompatTextView cellTitle = ViewBindings.findChildViewById(rootView, id);
            if (cellTitle == null) {
                break missingId;
            }

            // The LinearLayout cast comes after all seven lookups, so a wrong root type shows up
            // as ClassCastException.
            return new SecurityCheckupCellBinding((LinearLayout) rootView, callToAction, cellChevron,
                    cellIcon, cellMessage, cellResultMessage, cellRoot, cellTitle);
        }
        // Resolves the failing ID to a readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

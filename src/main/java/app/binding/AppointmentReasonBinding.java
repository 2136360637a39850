/*
 * Wraps the reason-for-visit screen. inflate builds the tree from
 * activity_appointment_reason_for_visit. bind finds the toolbar include and the reason text view,
 * then passes them to the constructor. The toolbar's children are reached through the nested
 * ToolbarAppBarBinding held in appBar. A missing view stops binding with a NullPointerException
 * that names the absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class AppointmentReasonBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final ToolbarAppBarBinding appBar;

    @NonNull public final AppCompatTextView reasonText;

    public AppointmentReasonBinding(@NonNull LinearLayout rootView,
            @NonNull ToolbarAppBarBinding appBar, @NonNull AppCompatTextView reasonText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.reasonText = reasonText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppointmentReasonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppointmentReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent while the view stays detached. Because addView is called on parent,
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_appointment_reason_for_visit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppointmentReasonBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before it searches, so a break carries the ID of the
        // first missing view out to the message below.
        missingId: {
            id = R.id.appBar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            ToolbarAppBarBinding binding_appBar = ToolbarAppBarBinding.bind(appBar);

            id = R.id.reasonTextView;
            AppCompatTextView reasonText = ViewBindings.findChildViewById(rootView, id);
            if (reasonText == null) {
                break missingId;
            }

            return new AppointmentReasonBinding((LinearLayout) rootView, binding_appBar, reasonText);
        }
        // getResourceName turns the numeric ID into its package:id/name form, so a missing
        // reasonTextView is reported by that name and not by its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

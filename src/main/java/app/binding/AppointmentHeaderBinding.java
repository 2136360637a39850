/*
 * Binds the appointment header layout to ten typed child views plus a RelativeLayout root. inflate
 * creates the tree from R.layout.layout_item_appointment_header and hands it to bind. bind
 * resolves every child by id and either returns a fully populated binding or throws, naming the
 * first absent id. Only the three-argument inflate exists here, so callers always state a parent
 * and whether to attach to it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class AppointmentHeaderBinding implements ViewBinding {
    /** The root view for this binding. */
    @NonNull public final RelativeLayout rootLayout;

    @NonNull public final AppCompatTextView cptCode;

    @NonNull public final AppCompatTextView dateText;

    @NonNull public final AppCompatTextView locationText;

    /**
     * Typed as plain View, so bind accepts a view of any class under this id, and callers get only
     * View methods unless they cast.
     */
    @NonNull public final View typeBorderView;

    /**
     * Also a plain View, like typeBorderView; the two are distinct children with separate ids.
     */
    @NonNull public final View typeView;

    /**
     * This is a LinearLayout child found by id, not the binding's root; the root is the
     * RelativeLayout in rootLayout.
     */
    @NonNull public final LinearLayout viewGroup;

    @NonNull public final AppCompatTextView clientNameText;

    @NonNull public final AppCompatImageView recurringRulesIcon;

    @NonNull public final AppCompatTextView recurringRulesText;

    @NonNull public final AppCompatTextView requestedByText;

    /**
     * Assigns each argument to the field of the same role; the order of parameters matches the
     * order bind passes them.
     */
    public AppointmentHeaderBinding(@NonNull RelativeLayout rootLayout,
            @NonNull AppCompatTextView cptCode, @NonNull AppCompatTextView dateText,
            @NonNull AppCompatTextView locationText, @NonNull View typeBorderView,
            @NonNull View typeView, @NonNull LinearLayout viewGroup,
            @NonNull AppCompatTextView clientNameText,
            @NonNull AppCompatImageView recurringRulesIcon,
            @NonNull AppCompatTextView recurringRulesText,
            @NonNull AppCompatTextView requestedByText) {
        this.rootLayout = rootLayout;
        this.cptCode = cptCode;
        this.dateText = dateText;
        this.locationText = locationText;
        this.typeBorderView = typeBorderView;
        this.typeView = typeView;
        this.viewGroup = viewGroup;
        this.clientNameText = clientNameText;
        this.recurringRulesIcon = recurringRulesIcon;
        this.recurringRulesText = recurringRulesText;
        this.requestedByText = requestedByText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AppointmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false yields layout params suited to parent while
        // leaving the decision to attach to the flag. With attachToParent true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_item_appointment_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppointmentHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each of the ten lookups sets id first, so a break leaves id naming the view that was not
        // found. For example, if both dateText and clientNameText are missing, the loop stops at
        // the dateText lookup and that id is reported.
        missingId:
        {
            id = R.id.appointmentCptCode;
            AppCompatTextView cptCode = ViewBindings.findChildViewById(rootView, id);
            if (cptCode == null) {
                break missingId;
            }

            id = R.id.appointmentDateTextView;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.appointmentLocation;
            AppCompatTextView locationText = ViewBindings.findChildViewById(rootView, id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.appointmentTypeBorderView;
            // The result is assigned to View, so the generic lookup places no class requirement on
            // this child beyond being a View.
            View typeBorderView = ViewBindings.findChildViewById(rootView, id);
            if (typeBorderView == null) {
                break missingId;
            }

            id = R.id.appointmentTypeView;
            View typeView = ViewBindings.findChildViewById(rootView, id);
            if (typeView == null) {
                break missingId;
            }

            id = R.id.appointmentViewGroup;
            LinearLayout viewGroup = ViewBindings.findChildViewById(rootView, id);
            if (viewGroup == null) {
                break missingId;
            }

            id = R.id.clientNameTextView;
            AppCompatTextView clientNameText = ViewBindings.findChildViewById(rootView, id);
            if (clientNameText == null) {
                break missingId;
            }

            id = R.id.recurringRulesImageView;
            AppCompatImageView recurringRulesIcon = ViewBindings.findChildViewById(rootView, id);
            if (recurringRulesIcon == null) {
                break missingId;
            }

            id = R.id.recurringRulesTextView;
            AppCompatTextView recurringRulesText = ViewBindings.findChildViewById(rootView, id);
            if (recurringRulesText == null) {
                break missingId;
            }

            id = R.id.requestedByView;
            AppCompatTextView requestedByText = ViewBindings.findChildViewById(rootView, id);
            if (requestedByText == null) {
                break missingId;
            }

            // The root is cast, not looked up; if the inflated root is not a RelativeLayout, this
            // throws ClassCastException even after every child was found.
            return new AppointmentHeaderBinding((RelativeLayout) rootView, cptCode, dateText,
                    locationText, typeBorderView, typeView, viewGroup, clientNameText,
                    recurringRulesIcon, recurringRulesText, requestedByText);
        }
        // The message pairs a fixed prefix with the resource name, such as package:id/name, for
        // the id held when the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

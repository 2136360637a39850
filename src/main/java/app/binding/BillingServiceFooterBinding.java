/*
 * Wraps the billing service footer layout, exposing its root ConstraintLayout and seven child
 * views for amounts, holders and two action texts. inflate builds the tree from
 * R.layout.layout_billing_service_footer_cell and forwards the root to bind. bind fetches the
 * children by id in field order and constructs the binding only when all seven are present;
 * otherwise it throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class BillingServiceFooterBinding implements ViewBinding {
    /** The root view for this binding. */
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final AppCompatTextView addService;

    @NonNull public final AppCompatTextView appointmentTotalAmount;

    @NonNull public final LinearLayout appointmentTotalHolder;

    @NonNull public final LinearLayout billingInfoHolder;

    @NonNull public final AppCompatTextView clientOwesAmount;

    @NonNull public final LinearLayout clientOwsHolder;

    /**
     * Despite its name, this is an AppCompatTextView, so it is bound as text and not as a button
     * class.
     */
    @NonNull public final AppCompatTextView reorderButton;

    /**
     * The root parameter is named rootView here but is stored in rootLayout, which getRoot
     * returns.
     */
    public BillingServiceFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView addService,
            @NonNull AppCompatTextView appointmentTotalAmount,
            @NonNull LinearLayout appointmentTotalHolder,
            @NonNull LinearLayout billingInfoHolder,
            @NonNull AppCompatTextView clientOwesAmount,
            @NonNull LinearLayout clientOwsHolder,
            @NonNull AppCompatTextView reorderButton) {
        this.rootLayout = rootView;
        this.addService = addService;
        this.appointmentTotalAmount = appointmentTotalAmount;
        this.appointmentTotalHolder = appointmentTotalHolder;
        this.billingInfoHolder = billingInfoHolder;
        this.clientOwesAmount = clientOwesAmount;
        this.clientOwsHolder = clientOwsHolder;
        this.reorderButton = reorderButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BillingServiceFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached from parent but with layout params derived from it; it is
        // added only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_billing_service_footer_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BillingServiceFooterBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block holding the seven lookups; a null result breaks out with id set to that
        // lookup's id, so only the first missing view is reported.
        missingId:
        {
            id = R.id.add_service;
            AppCompatTextView addService = ViewBindings.findChildViewById(rootView, id);
            if (addService == null) {
                break missingId;
            }

            id = R.id.appointment_total_amount;
            AppCompatTextView appointmentTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (appointmentTotalAmount == null) {
                break missingId;
            }

            id = R.id.appointment_total_holder;
            LinearLayout appointmentTotalHolder = ViewBindings.findChildViewById(rootView, id);
            if (appointmentTotalHolder == null) {
                break missingId;
            }

            id = R.id.billing_info_holder;
            LinearLayout billingInfoHolder = ViewBindings.findChildViewById(rootView, id);
            if (billingInfoHolder == null) {
                break missingId;
            }

            id = R.id.client_owes_amount;
            AppCompatTextView clientOwesAmount = ViewBindings.findChildViewById(rootView, id);
            if (clientOwesAmount == null) {
                break missingId;
            }

            // The id constant and field keep the spelling clientOws, unlike clientOwesAmount; the
            // layout id must match this constant name exactly.
            id = R.id.client_ows_holder;
            LinearLayout clientOwsHolder = ViewBindings.findChildViewById(rootView, id);
            if (clientOwsHolder == null) {
                break missingId;
            }

            id = R.id.reorder_btn;
            AppCompatTextView reorderButton = ViewBindings.findChildViewById(rootView, id);
            if (reorderButton == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root must be a ConstraintLayout or the
            // cast throws ClassCastException.
            return new BillingServiceFooterBinding((ConstraintLayout) rootView, addService,
                    appointmentTotalAmount, appointmentTotalHolder, billingInfoHolder,
                    clientOwesAmount, clientOwsHolder, reorderButton);
        }
        // Converts the failing numeric id to its resource name, so the exception text names the
        // layout id instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

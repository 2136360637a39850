/*
 * Binds the payment details screen: a header, invoice and related-payment lists with their labels,
 * and a toolbar, all under a LinearLayout root. inflate builds activity_payment_details_screen and
 * passes the root to bind. bind looks up seven children by id, binds the header and toolbar views,
 * then casts the root. A missing id throws NullPointerException naming it, while a failure inside
 * a nested binding comes from that binding's bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

/**
 * Binds the payment details screen. paymentInfoHeader and toolbar are included layouts, wrapped as
 * their own bindings rather than kept as plain views.
 */
public final class PaymentDetailsActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView allocationListLabel;

    /**
     * The header's views are reached through this binding, for example
     * paymentInfoHeader.paymentDetailsDate, rather than as direct fields here.
     */
    @NonNull
    public final PaymentDetailsInfoHeaderBinding paymentInfoHeader;

    @NonNull
    public final RecyclerView invoicesList;

    @NonNull
    public final TextView noAllocationLabel;

    @NonNull
    public final TextView noPaymentsLabel;

    @NonNull
    public final RecyclerView relatedPaymentsList;

    @NonNull
    public final ToolbarAppBarBinding toolbar;

    /**
     * Takes the nested bindings already built; it does not bind or check anything itself.
     */
    public PaymentDetailsActivityBinding(@NonNull LinearLayout rootView,
            @NonNull TextView allocationListLabel, @NonNull PaymentDetailsInfoHeaderBinding paymentInfoHeader,
            @NonNull RecyclerView invoicesList, @NonNull TextView noAllocationLabel,
            @NonNull TextView noPaymentsLabel, @NonNull RecyclerView relatedPaymentsList,
            @NonNull ToolbarAppBarBinding toolbar) {
        this.rootView = rootView;
        this.allocationListLabel = allocationListLabel;
        this.paymentInfoHeader = paymentInfoHeader;
        this.invoicesList = invoicesList;
        this.noAllocationLabel = noAllocationLabel;
        this.noPaymentsLabel = noPaymentsLabel;
        this.relatedPaymentsList = relatedPaymentsList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the layout_* attributes on the layout root are ignored.
     */
    @NonNull
    public static PaymentDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the root only afterwards. Passing attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_payment_details_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws while the root is already in
        // parent.
        return bind(root);
    }

    @NonNull
    public static PaymentDetailsActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups follow field order, so when several views are absent the error names the
            // earliest one in this list.
            id = R.id.payment_details_allocation_list_label;
            // This id is looked up first, so a root from another layout is reported as missing
            // payment_details_allocation_list_label.
            TextView allocationListLabel = ViewBindings.findChildViewById(rootView, id);
            if (allocationListLabel == null) {
                break missingId;
            }

            // The order is also alphabetical by id name, which is why payment_details_info_header
            // comes between the allocation label and the invoices list.
            id = R.id.payment_details_info_header;
            // The header is found as a plain View; PaymentDetailsInfoHeaderBinding.bind casts it
            // to LinearLayout, so another root type throws ClassCastException there.
            View paymentInfoHeader = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoHeader == null) {
                break missingId;
            }
            // The header is bound before the remaining lookups. A view missing inside it throws
            // from PaymentDetailsInfoHeaderBinding.bind before the lists and labels below are checked.
            PaymentDetailsInfoHeaderBinding binding_paymentInfoHeader = PaymentDetailsInfoHeaderBinding.bind(paymentInfoHeader);

            id = R.id.payment_details_invoices_list;
            // This is typed RecyclerView, like relatedPaymentsList, so a different view type under
            // this id throws ClassCastException here rather than the missing-view error.
            RecyclerView invoicesList = ViewBindings.findChildViewById(rootView, id);
            if (invoicesList == null) {
                break missingId;
            }

            id = R.id.payment_details_no_allocation_label;
            TextView noAllocationLabel = ViewBindings.findChildViewById(rootView, id);
            if (noAllocationLabel == null) {
                break missingId;
            }

            id = R.id.payment_details_no_payments_label;
            TextView noPaymentsLabel = ViewBindings.findChildViewById(rootView, id);
            if (noPaymentsLabel == null) {
                break missingId;
            }

            id = R.id.payment_details_related_payments_list;
            RecyclerView relatedPaymentsList = ViewBindings.findChildViewById(rootView, id);
            if (relatedPaymentsList == null) {
                break missingId;
            }

            // The view with id toolbar_container becomes the root passed to ToolbarAppBarBinding.bind.
            // That is why the field name and the id differ.
            id = R.id.toolbar_container;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // This is the last step before the root cast, so a failure inside
            // ToolbarAppBarBinding.bind surfaces only after all other views were found.
            ToolbarAppBarBinding binding_toolbar = ToolbarAppBarBinding.bind(toolbar);

            // The LinearLayout cast runs only after all seven lookups and both nested binds
            // succeed.
            return new PaymentDetailsActivityBinding((LinearLayout) rootView, allocationListLabel,
                    binding_paymentInfoHeader, invoicesList, noAllocationLabel, noPaymentsLabel,
                    relatedPaymentsList, binding_toolbar);
        }
        // This is reached only by break; errors thrown from the two nested bind calls propagate
        // directly and skip this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

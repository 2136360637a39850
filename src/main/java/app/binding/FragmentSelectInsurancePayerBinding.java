/*
 * Binds the insurance payer picker fragment: a FrameLayout root with a RecyclerView of payers and
 * an empty-state label. bind looks up the list first, then the label, and throws naming whichever
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class FragmentSelectInsurancePayerBinding implements ViewBinding {
    public final AppCompatTextView emptyLabel;
    public final RecyclerView payersList;
    public final FrameLayout rootView;

    /**
     * The constructor takes the list before the label, the reverse of the order in
     * FragmentScheduleBinding, so arguments must follow this signature.
     */
    public FragmentSelectInsurancePayerBinding(FrameLayout rootView2, RecyclerView payersList2, AppCompatTextView emptyLabel2) {
        this.rootView = rootView2;
        this.payersList = payersList2;
        this.emptyLabel = emptyLabel2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching so the layout root is returned, then adds it to parent only on
     * request, which requires parent to be non-null.
     */
    public static FragmentSelectInsurancePayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_select_insurance_payer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id starts as the list's id and is changed to the label's id only after the list is found, so
     * the message reports the first gap.
     */
    public static FragmentSelectInsurancePayerBinding bind(View rootView2) {
        int id = R.id.rvPayers;
        RecyclerView payersList2 = (RecyclerView) ViewBindings.findChildViewById(rootView2, R.id.rvPayers);
        if (payersList2 != null) {
            id = R.id.tvEmpty;
            AppCompatTextView emptyLabel2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView2, R.id.tvEmpty);
            if (emptyLabel2 != null) {
                // The root is cast to FrameLayout here, so a root of any other type fails with a
                // ClassCastException.
                return new FragmentSelectInsurancePayerBinding((FrameLayout) rootView2, payersList2, emptyLabel2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}

/*
 * Builds and binds the insurance information screen. inflate creates the tree from
 * activity_insurance_info, and bind collects the add button, a guideline, a frame container, the
 * empty-list view and the list. bind either returns an object with all five children set or throws
 * a NullPointerException naming the first absent one. Every public field is therefore a view found
 * under the bound root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.AddFloatingActionButton;
import com.calvavex.simple.R;

public final class InsuranceInfoBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final AddFloatingActionButton addInsuranceButton;

    @NonNull public final Guideline centerLine;

    @NonNull public final FrameLayout container;

    @NonNull public final ConstraintLayout insuranceEmptyList;

    @NonNull public final RecyclerView insuranceList;

    /**
     * Takes the views as bind found them and stores the references without further checks.
     */
    public InsuranceInfoBinding(@NonNull LinearLayout rootView,
            @NonNull AddFloatingActionButton addInsuranceButton, @NonNull Guideline centerLine,
            @NonNull FrameLayout container, @NonNull ConstraintLayout insuranceEmptyList,
            @NonNull RecyclerView insuranceList) {
        this.rootView = rootView;
        this.addInsuranceButton = addInsuranceButton;
        this.centerLine = centerLine;
        this.container = container;
        this.insuranceEmptyList = insuranceEmptyList;
        this.insuranceList = insuranceList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InsuranceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InsuranceInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view. When attachment is requested,
        // addView below does it, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.activity_insurance_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InsuranceInfoBinding bind(@NonNull View rootView) {
        int id;
        // Five lookups run in order. For example, if the button and guideline are present but
        // containerId is absent, id equals R.id.containerId when the break fires, so that name
        // goes into the message.
        missingId: {
            id = R.id.addInsuranceButton;
            AddFloatingActionButton addInsuranceButton = ViewBindings.findChildViewById(rootView, id);
            if (addInsuranceButton == null) {
                break missingId;
            }

            id = R.id.centerLine;
            Guideline centerLine = ViewBindings.findChildViewById(rootView, id);
            if (centerLine == null) {
                break missingId;
            }

            id = R.id.containerId;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.insuranceEmptyListView;
            ConstraintLayout insuranceEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (insuranceEmptyList == null) {
                break missingId;
            }

            id = R.id.insuranceList;
            RecyclerView insuranceList = ViewBindings.findChildViewById(rootView, id);
            if (insuranceList == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every lookup passes, so a wrong root
            // type shows up as ClassCastException rather than the missing-view message.
            return new InsuranceInfoBinding((LinearLayout) rootView, addInsuranceButton, centerLine,
                    container, insuranceEmptyList, insuranceList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the billing service reorderer screen, which has a LinearLayout root holding one
 * RecyclerView. inflate builds the tree from R.layout.activity_billing_service_reorderer and calls
 * bind. bind finds the list by id and either returns the binding or throws, naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class BillingServiceReordererBinding implements ViewBinding {
    /** The root view for this binding. */
    @NonNull public final LinearLayout rootLayout;

    @NonNull public final RecyclerView reordersList;

    public BillingServiceReordererBinding(@NonNull LinearLayout rootLayout,
            @NonNull RecyclerView reordersList) {
        this.rootLayout = rootLayout;
        this.reordersList = reordersList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BillingServiceReordererBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillingServiceReordererBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; it is attached by the explicit addView
        // when requested. That requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_billing_service_reorderer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BillingServiceReordererBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This is the one required child; if it is absent, the break leaves id set to this
            // value for the error message.
            id = R.id.billing_services_reorders;
            RecyclerView reordersList = ViewBindings.findChildViewById(rootView, id);
            if (reordersList == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; any other root class throws ClassCastException.
            return new BillingServiceReordererBinding((LinearLayout) rootView, reordersList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the billing tab layout, whose root view is itself a RecyclerView, so rootView and
 * recyclerView always hold the same object. inflate builds the view and hands it to bind, which
 * only checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvavex.simple.R;

public final class ActivityClientFormBillingTabBinding implements ViewBinding {
    public final RecyclerView rootView;
    public final RecyclerView recyclerView;

    public ActivityClientFormBillingTabBinding(RecyclerView rootView2, RecyclerView recyclerView2) {
        this.rootView = rootView2;
        this.recyclerView = recyclerView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RecyclerView getRoot() {
        return this.rootView;
    }

    /**
     * The parent goes to the inflater only for layout parameters, with attaching turned off, so
     * the returned view is the layout root that bind expects. When attachToParent is true, parent
     * must not be null because addView is called on it.
     */
    public static ActivityClientFormBillingTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_client_form_billing_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityClientFormBillingTabBinding bind(View rootView2) {
        if (rootView2 != null) {
            // No child lookup is needed because the one bound view is the root, but a root that is
            // not a RecyclerView fails here with a ClassCastException.
            RecyclerView recyclerView2 = (RecyclerView) rootView2;
            return new ActivityClientFormBillingTabBinding(recyclerView2, recyclerView2);
        }
        throw new NullPointerException("rootView");
    }
}

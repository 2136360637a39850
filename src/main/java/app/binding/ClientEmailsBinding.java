/*
 * Binds the client email list screen: a FrameLayout root holding an add button, a RecyclerView of
 * emails and an included toolbar. inflate builds activity_client_form_emails and passes the result
 * to bind. bind fills container from the root itself, finds the other children by id, and wraps
 * the toolbar view in its own ToolbarAppBarBinding. The one-argument inflate covers the case with
 * no parent and no attaching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.calvavex.simple.R;

public final class ClientEmailsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Refers to the same object as rootView, since bind sets both from the root view.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ExtendedFloatingActionButton addEmail;

    @NonNull
    public final RecyclerView emails;

    @NonNull
    public final ToolbarAppBarBinding toolbarLayout;

    public ClientEmailsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull ExtendedFloatingActionButton addEmail, @NonNull RecyclerView emails,
            @NonNull ToolbarAppBarBinding toolbarLayout) {
        this.rootView = rootView;
        this.container = container;
        this.addEmail = addEmail;
        this.emails = emails;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a parent and is
     * attached to nothing.
     */
    @NonNull
    public static ClientEmailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The root is added with addView after
     * inflation rather than by the inflater.
     */
    @NonNull
    public static ClientEmailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_client_form_emails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClientEmailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is used directly because findChildViewById searches only the children of
            // rootView and would never match the root's own id. A root that is not a FrameLayout
            // throws ClassCastException here, before any lookup runs.
            FrameLayout container = (FrameLayout) rootView;
            id = R.id.addEmail;
            ExtendedFloatingActionButton addEmail = ViewBindings.findChildViewById(rootView, id);
            if (addEmail == null) {
                break missingId;
            }

            id = R.id.emails;
            RecyclerView emails = ViewBindings.findChildViewById(rootView, id);
            if (emails == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            // Kept as a plain View because it is wrapped by its own binding class next rather than
            // used directly.
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // A view missing inside the included toolbar throws from ToolbarAppBarBinding.bind, not from
            // this method.
            ToolbarAppBarBinding binding_toolbarLayout = ToolbarAppBarBinding.bind(toolbarLayout);

            return new ClientEmailsBinding((FrameLayout) rootView, container, addEmail, emails,
                    binding_toolbarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

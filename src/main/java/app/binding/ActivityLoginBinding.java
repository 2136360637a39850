/*
 * Gives typed access to the views of the login screen layout so callers need no id lookups of
 * their own. inflate builds the tree from R.layout.activity_login and passes its root to bind.
 * bind looks up each required child by id in a fixed order, and either builds the binding or
 * throws an exception naming the first id it could not find. All fields are final and set once in
 * the constructor; rootLayout and contentLayout end up holding the same ConstraintLayout object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calvavex.simple.R;

public final class ActivityLoginBinding implements ViewBinding {

    /** The root view for this binding. */
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final MaterialButton loginButton;

    @NonNull public final AppCompatImageView logo;

    @NonNull public final AppCompatTextView privacyText;

    @NonNull public final ConstraintLayout privacyTermsButtonsLayout;

    /**
     * This field is not looked up by id: bind stores the root view itself here, so it is the same
     * object as rootLayout.
     */
    @NonNull public final ConstraintLayout contentLayout;

    @NonNull public final MaterialButton signUpButton;

    @NonNull public final AppCompatTextView termsText;

    @NonNull public final AppCompatTextView welcomeTitle;

    /**
     * Stores the views without checking them; bind is the route that confirms each one was found
     * before this runs.
     */
    public ActivityLoginBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton loginButton, @NonNull AppCompatImageView logo,
            @NonNull AppCompatTextView privacyText,
            @NonNull ConstraintLayout privacyTermsButtonsLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull MaterialButton signUpButton,
            @NonNull AppCompatTextView termsText, @NonNull AppCompatTextView welcomeTitle) {
        this.rootLayout = rootLayout;
        this.loginButton = loginButton;
        this.logo = logo;
        this.privacyText = privacyText;
        this.privacyTermsButtonsLayout = privacyTermsButtonsLayout;
        this.contentLayout = contentLayout;
        this.signUpButton = signUpButton;
        this.termsText = termsText;
        this.welcomeTitle = welcomeTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the inflater build the root's
        // layout params from parent without adding it. The addView below then attaches it only on
        // request. Passing attachToParent true with a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any lookup that returns null breaks out with id still holding that view's
        // id, skipping the constructor and reaching the throw after the block. Lookups run in
        // field order, so when several views are missing only the first one is reported.
        missingId:
        {
            id = R.id.loginButton;
            MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.logo;
            AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.privacy;
            AppCompatTextView privacyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.privacy_terms_buttons_layout;
            ConstraintLayout privacyTermsButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (privacyTermsButtonsLayout == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because findChildViewById examines only
            // the views below rootView. A root of any other class throws ClassCastException here.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.signUpButton;
            MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }

            id = R.id.terms;
            AppCompatTextView termsText = ViewBindings.findChildViewById(rootView, id);
            if (termsText == null) {
                break missingId;
            }

            id = R.id.welcomeTitle;
            AppCompatTextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
            if (welcomeTitle == null) {
                break missingId;
            }

            // The second cast of the same rootView gives rootLayout, so the two ConstraintLayout
            // fields share one object.
            return new ActivityLoginBinding((ConstraintLayout) rootView, loginButton, logo,
                    privacyText, privacyTermsButtonsLayout, contentLayout, signUpButton, termsText,
                    welcomeTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form so the message names the layout id. It throws
        // Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

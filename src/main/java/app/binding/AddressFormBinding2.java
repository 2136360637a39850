/*
 * Holds typed references to the views of an address form whose root is a RelativeLayout: a delete
 * button, four text fields each paired with its TextInputLayout wrapper, and a LinearLayout
 * container. The static bind method looks up each child by id in a fixed order and passes them to
 * the constructor, which only stores them. The fields are public and final, so callers read them
 * directly instead of calling findViewById again.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvavex.simple.R;

public final class AddressFormBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageButton buttonDelete;

    @NonNull
    public final TextInputEditText cityEditText;

    @NonNull
    public final TextInputLayout cityEditTextWrapper;

    @NonNull
    public final TextInputEditText stateEditText;

    @NonNull
    public final TextInputLayout stateEditTextWrapper;

    @NonNull
    public final TextInputEditText streetEditText;

    @NonNull
    public final TextInputLayout streetEditTextWrapper;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final TextInputEditText zipEditText;

    @NonNull
    public final TextInputLayout zipEditTextWrapper;

    /**
     * Stores the views as given, with no lookups or checks. Only bind confirms that every
     * reference was found, so any other caller is responsible for passing views from the same
     * inflated tree.
     */
    public AddressFormBinding2(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageButton buttonDelete,
            @NonNull TextInputEditText cityEditText,
            @NonNull TextInputLayout cityEditTextWrapper,
            @NonNull TextInputEditText stateEditText,
            @NonNull TextInputLayout stateEditTextWrapper,
            @NonNull TextInputEditText streetEditText,
            @NonNull TextInputLayout streetEditTextWrapper,
            @NonNull LinearLayout topContainer, @NonNull TextInputEditText zipEditText,
            @NonNull TextInputLayout zipEditTextWrapper) {
        this.rootView = rootView;
        this.buttonDelete = buttonDelete;
        this.cityEditText = cityEditText;
        this.cityEditTextWrapper = cityEditTextWrapper;
        this.stateEditText = stateEditText;
        this.stateEditTextWrapper = stateEditTextWrapper;
        this.streetEditText = streetEditText;
        this.streetEditTextWrapper = streetEditTextWrapper;
        this.topContainer = topContainer;
        this.zipEditText = zipEditText;
        this.zipEditTextWrapper = zipEditTextWrapper;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers get the
     * root without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * ViewBindings.findChildViewById searches only the descendants of rootView, never rootView
     * itself. Each failed lookup breaks out of the labeled block with id still holding the id that
     * was not found. For example, if cityEditText is absent, id equals R.id.cityEditText at the
     * break and the message names that resource. Lookups run in declaration order, so only the
     * first missing view is reported.
     */
    @NonNull
    public static AddressFormBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonDelete;
            AppCompatImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
            if (buttonDelete == null) {
                break missingId;
            }

            id = R.id.cityEditText;
            TextInputEditText cityEditText = ViewBindings.findChildViewById(rootView, id);
            if (cityEditText == null) {
                break missingId;
            }

            id = R.id.cityEditTextWrapper;
            TextInputLayout cityEditTextWrapper = ViewBindings.findChildViewById(rootView, id);
            if (cityEditTextWrapper == null) {
                break missingId;
            }

            id = R.id.stateEditText;
            TextInputEditText stateEditText = ViewBindings.findChildViewById(rootView, id);
            if (stateEditText == null) {
                break missingId;
            }

            id = R.id.stateEditTextWrapper;
            TextInputLayout stateEditTextWrapper = ViewBindings.findChildViewById(rootView, id);
            if (stateEditTextWrapper == null) {
                break missingId;
            }

            id = R.id.streetEditText;
            TextInputEditText streetEditText = ViewBindings.findChildViewById(rootView, id);
            if (streetEditText == null) {
                break missingId;
            }

            id = R.id.streetEditTextWrapper;
            TextInputLayout streetEditTextWrapper = ViewBindings.findChildViewById(rootView, id);
            if (streetEditTextWrapper == null) {
                break missingId;
            }

            // This id is read from com.appsflyer.R rather than the app's R class. The lookup
            // succeeds only if a descendant carries that numeric id.
            id = com.appsflyer.R.id.top;
            LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.zipEditText;
            TextInputEditText zipEditText = ViewBindings.findChildViewById(rootView, id);
            if (zipEditText == null) {
                break missingId;
            }

            id = R.id.zipEditTextWrapper;
            TextInputLayout zipEditTextWrapper = ViewBindings.findChildViewById(rootView, id);
            if (zipEditTextWrapper == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout. Any other root type throws
            // ClassCastException here, after every child lookup has already succeeded.
            return new AddressFormBinding2((RelativeLayout) rootView, buttonDelete, cityEditText,
                    cityEditTextWrapper, stateEditText, stateEditTextWrapper, streetEditText,
                    streetEditTextWrapper, topContainer, zipEditText, zipEditTextWrapper);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // It throws Resources.NotFoundException instead if the id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

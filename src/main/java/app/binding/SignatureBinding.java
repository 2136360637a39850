/*
 * Exposes the views of a signature block: a ConstraintLayout root with a separator, signature
 * text, description, empty-state image, IP address text and a title. Only bind is provided, so the
 * caller supplies a tree already inflated or included elsewhere. bind resolves the six children by
 * id in order and either constructs the binding or throws, naming the first missing id. The title
 * id comes from a library R class rather than the app's R class.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class SignatureBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Held as a plain View, so any view class with the separator id is accepted.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final AppCompatTextView signature;

    @NonNull
    public final AppCompatTextView signatureDescription;

    /**
     * An image view bound unconditionally; whether it is shown is left to callers.
     */
    @NonNull
    public final AppCompatImageView signatureEmptyView;

    @NonNull
    public final AppCompatTextView signatureIpAddress;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Stores all seven views as given; bind supplies them only after every lookup has succeeded.
     */
    public SignatureBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull View separator,
        @NonNull AppCompatTextView signature,
        @NonNull AppCompatTextView signatureDescription,
        @NonNull AppCompatImageView signatureEmptyView,
        @NonNull AppCompatTextView signatureIpAddress,
        @NonNull AppCompatTextView title
    ) {
        this.rootLayout = rootLayout;
        this.separator = separator;
        this.signature = signature;
        this.signatureDescription = signatureDescription;
        this.signatureEmptyView = signatureEmptyView;
        this.signatureIpAddress = signatureIpAddress;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SignatureBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a null lookup breaks out with id holding that view's id, so the exception
        // names the first view missing in this order.
        missingId:
        {
            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.signature;
            AppCompatTextView signature = ViewBindings.findChildViewById(rootView, id);
            if (signature == null) {
                break missingId;
            }

            id = R.id.signatureDescription;
            AppCompatTextView signatureDescription = ViewBindings.findChildViewById(rootView, id);
            if (signatureDescription == null) {
                break missingId;
            }

            id = R.id.signatureEmptyView;
            AppCompatImageView signatureEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (signatureEmptyView == null) {
                break missingId;
            }

            id = R.id.signatureIpAddress;
            AppCompatTextView signatureIpAddress = ViewBindings.findChildViewById(rootView, id);
            if (signatureIpAddress == null) {
                break missingId;
            }

            // Unlike the other ids here, this one is read from coil.base.R, not the app's R class.
            id = coil.base.R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; if the bound tree has a different root class,
            // this throws ClassCastException.
            return new SignatureBinding((ConstraintLayout) rootView, separator, signature, signatureDescription,
                                        signatureEmptyView, signatureIpAddress, title);
        }
        // Turns the stored id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

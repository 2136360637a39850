/*
 * Wraps a document row layout: a ConstraintLayout holding an image, a title text and a right-arrow
 * image. inflate builds the row from item_appointment_details_documents and hands it to bind. bind
 * resolves the three child views and returns the binding, or throws if any of them is missing.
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

import com.appsflyer.R;

public final class AppointmentDocumentItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatImageView rightArrow;

    @NonNull
    public final AppCompatTextView title;

    public AppointmentDocumentItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView image, @NonNull AppCompatImageView rightArrow,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.image = image;
        this.rightArrow = rightArrow;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent is given to the inflater only so the root gets layout params from it. attachToRoot is
     * always false here, and attaching is done with addView instead. When attachToParent is true,
     * parent must be non-null or addView throws NullPointerException.
     */
    @NonNull
    public static AppointmentDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calvavex.simple.R.layout.item_appointment_details_documents,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppointmentDocumentItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // R in this file is com.appsflyer.R. This id and the fully qualified
            // com.calvavex.simple.R and coil.base.R ids below therefore come from three different
            // R classes.
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = com.calvavex.simple.R.id.rightArrow;
            AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            id = coil.base.R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new AppointmentDocumentItemBinding((ConstraintLayout) rootView, image,
                    rightArrow, title);
        }
        // The reported name is whichever resource the numeric id resolves to, which may belong to
        // one of those other packages.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

/*
 * Holds the views of a dialog layout rooted in a ConstraintLayout: a banner image, title and
 * description texts, a guideline, and two actions, skipButton and turnOnButton. inflate creates
 * dialog_do_not_miss_info and calls bind. bind looks up the six children in order and returns the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvavex.simple.R;

public final class DoNotMissInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView banner;

    @NonNull
    public final TextView description;

    @NonNull
    public final Guideline guideline;

    /**
     * Declared as TextView rather than Button, so bind accepts any TextView subclass under this
     * id. turnOnButton, by contrast, must be a Button or a subclass of it.
     */
    @NonNull
    public final TextView skipButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final Button turnOnButton;

    public DoNotMissInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
            @NonNull TextView description, @NonNull Guideline guideline,
            @NonNull TextView skipButton, @NonNull TextView title, @NonNull Button turnOnButton) {
        this.rootView = rootView;
        this.banner = banner;
        this.description = description;
        this.guideline = guideline;
        this.skipButton = skipButton;
        this.title = title;
        this.turnOnButton = turnOnButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent goes to the inflater only for layout params. Attaching, if requested, is done by
     * addView, which needs a non-null parent.
     */
    @NonNull
    public static DoNotMissInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_do_not_miss_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DoNotMissInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.banner;
            ImageView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The Guideline is looked up and kept like any other child. A layout without it still
            // fails to bind, even though a guideline draws nothing.
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.skipButton;
            TextView skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            // This id comes from coil.base.R rather than from the app R class used by the other
            // lookups.
            id = coil.base.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.turnOnButton;
            Button turnOnButton = ViewBindings.findChildViewById(rootView, id);
            if (turnOnButton == null) {
                break missingId;
            }

            // All six children were found non-null before this point, so every field of the
            // returned binding is set.
            return new DoNotMissInfoBinding((ConstraintLayout) rootView, banner, description,
                    guideline, skipButton, title, turnOnButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

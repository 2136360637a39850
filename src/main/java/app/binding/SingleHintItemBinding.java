/*
 * Inflates and binds a single hint item from view_item_single_hint: an arrow image, a hint text,
 * an icon and a note text inside a ConstraintLayout root. inflate hands the new root to bind. bind
 * looks up the four views in order and builds the binding, or throws a NullPointerException naming
 * the first absent ID.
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

import com.calvavex.simple.R;

public final class SingleHintItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatImageView arrow;

    @NonNull public final AppCompatTextView hint;

    @NonNull public final AppCompatImageView icon;

    @NonNull public final AppCompatTextView noteContent;

    /**
     * Stores references only; the parameter order matches the final call in bind.
     */
    public SingleHintItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView arrow, @NonNull AppCompatTextView hint,
            @NonNull AppCompatImageView icon, @NonNull AppCompatTextView noteContent) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.hint = hint;
        this.icon = icon;
        this.noteContent = noteContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleHintItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null: addView then attaches the root after
        // inflation, rather than the inflater doing it.
        View root = inflater.inflate(R.layout.view_item_single_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleHintItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order arrowView, hintView, iconView, noteContentText. For
            // example, if iconView and noteContentText are both missing, iconView is reported
            // because the break happens there.
            id = R.id.arrowView;
            AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.hintView;
            AppCompatTextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.iconView;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.noteContentText;
            AppCompatTextView noteContent = ViewBindings.findChildViewById(rootView, id);
            if (noteContent == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout, this throws ClassCastException rather than
            // the missing-view message, because the cast follows the lookups.
            return new SingleHintItemBinding((ConstraintLayout) rootView, arrow, hint, icon,
                    noteContent);
        }
        // getResourceName maps the failing ID to its name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a layout whose root is itself a single AppCompatTextView. bind casts the given view and
 * stores it as both the root and textPrimary, so both fields reference one object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class SingleTextViewBinding implements ViewBinding {

    /** The root view for this binding. */
    @NonNull public final AppCompatTextView rootView;

    @NonNull public final AppCompatTextView textPrimary;

    public SingleTextViewBinding(@NonNull AppCompatTextView rootView,
                                 @NonNull AppCompatTextView textPrimary) {
        this.rootView = rootView;
        this.textPrimary = textPrimary;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextViewBinding bind(@NonNull View view) {
        // The explicit check turns a null argument into NullPointerException with a fixed message,
        // even though the parameter is marked NonNull.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // A view that is not an AppCompatTextView throws ClassCastException here.
        AppCompatTextView root = (AppCompatTextView) view;

        // No child lookup is needed, because the text view is the root, so the same object fills
        // both fields.
        return new SingleTextViewBinding(root, root);
    }
}

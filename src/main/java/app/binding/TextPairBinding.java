/*
 * Wraps a single view as a pair of text fields without any ID lookup; bind casts the given view
 * itself instead of searching its children.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    @NonNull public final TextView primaryText;

    @NonNull public final TextView secondaryText;

    public TextPairBinding(@NonNull TextView primaryText, @NonNull TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        // primaryText is the root reported to ViewBinding callers.
        return primaryText;
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        // This explicit check gives an exception with the message rootView when null is passed
        // despite the annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view that is not a TextView fails here with ClassCastException.
        TextView primaryText = (TextView) rootView;
        TextView secondaryText = (TextView) rootView;
        return new TextPairBinding(primaryText, secondaryText);
    }
}

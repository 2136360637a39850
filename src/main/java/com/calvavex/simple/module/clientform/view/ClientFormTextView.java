/*
 * A text view that shows an error only through its drawable state. Either setError overload sets
 * hasError from whether the error is null and then refreshes the drawable state.
 * onCreateDrawableState then appends ClientFormEditText.ERROR_STATE_SET while the flag is set.
 */
package com.calvavex.simple.module.clientform.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClientFormTextView extends AppCompatTextView {

    /**
     * Assigning this field directly does not refresh the drawable, so the change shows only after
     * the next refreshDrawableState.
     */
    public boolean hasError;

    public ClientFormTextView(Context context) {
        this(context, null, 0);
    }

    public ClientFormTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClientFormTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Public static wrapper that lets code outside the view hierarchy reach the protected
     * mergeDrawableStates.
     */
    public static final int[] mergeStates(int[] baseState, int[] additionalState) {
        return mergeDrawableStates(baseState, additionalState);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asking super for one extra slot leaves room in the array for mergeStates to append the
        // error state in place; the merged array is the one returned.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.hasError) {
            mergeStates(drawableState, ClientFormEditText.ERROR_STATE_SET);
        }

        return drawableState;
    }

    // Only toggles the error drawable state; no error popup is shown.
    @Override
    public void setError(@Nullable CharSequence error) {
        this.hasError = error != null;
        this.refreshDrawableState();
    }

    @Override
    public void setError(@Nullable CharSequence error, @NotNull Drawable icon) {
        // The flag is set before the refresh so the state reflects the new error, and a null error
        // clears it.
        this.hasError = error != null;
        super.setError(error, icon);
        this.refreshDrawableState();
    }


}

/*
 * An autocomplete field that offers suggestions without any typed text and opens its drop-down as
 * soon as it gains focus.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public final class InstantAutoComplete extends AppCompatAutoCompleteTextView {
    public InstantAutoComplete(Context context, AttributeSet attrs,  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public InstantAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public InstantAutoComplete(Context context) {
        super(context);
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Opens only on gaining focus, and only once an adapter is set, since there is nothing to
        // list before that.
        if (focused && getAdapter() != null) {
            showDropDown();
        }
    }
}

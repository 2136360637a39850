/*
 * An app bar behavior that ignores nested scroll and drag gestures unless its top and bottom
 * offset is zero. Both constructors attach a BlockableDragCallback that checks the same offset.
 * onStartNestedScroll adds that check in front of the default decision.
 */
package com.calvavex.simple.module.main.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

@Keep
public final class BlockableAppBarLayoutBehavior extends AppBarLayout.Behavior {

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int axes, int type) {
        // A nonzero offset refuses the scroll before the base class is consulted.
        return (getTopAndBottomOffset() == 0 && super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type));
    }

    // constructors
    public BlockableAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The callback holds this behavior so that it can read the current offset on each drag.
        this.setDragCallback(new BlockableDragCallback(this));
    }

    public BlockableAppBarLayoutBehavior() {
        this.setDragCallback(new BlockableDragCallback(this));
    }
}

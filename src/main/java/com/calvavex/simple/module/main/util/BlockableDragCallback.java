package com.calvavex.simple.module.main.util;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Allows dragging the app bar only while the behavior's top and bottom offset is zero.
 */
public final class BlockableDragCallback extends AppBarLayout.Behavior.DragCallback {
    public final BlockableAppBarLayoutBehavior behavior;

    @Override
    public boolean canDrag(AppBarLayout appBarLayout) {
        // Any nonzero offset, in either direction, refuses the drag until the app bar is back at
        // offset zero.
        return behavior.getTopAndBottomOffset() == 0;
    }

    public BlockableDragCallback(BlockableAppBarLayoutBehavior behavior) {
        super();
        this.behavior = behavior;
    }
}

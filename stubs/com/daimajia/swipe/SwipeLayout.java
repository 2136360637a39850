// Stand-in for com.daimajia.swipe:library (not served): a row whose top (last) child slides left by touch to uncover the child(ren) beneath.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * The last child is the surface; the others lie under its right end and are uncovered when the
 * surface is dragged left (LayDown: they stay put; PullOut: they move in with the surface).
 */
public class SwipeLayout extends FrameLayout {
    public enum Status { Middle, Open, Close }

    public enum ShowMode { LayDown, PullOut }

    public interface OnLayout {
        void onLayout(SwipeLayout v);
    }

    private final List<OnLayout> onLayoutListeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean opened;
    private boolean dragging;
    private int dragOffset;
    private float downX;
    private float downY;
    private int offsetAtDown;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void addOnLayoutListener(OnLayout listener) {
        onLayoutListeners.add(listener);
    }

    public void removeOnLayoutListener(OnLayout listener) {
        onLayoutListeners.remove(listener);
    }

    public Status getOpenStatus() {
        if (!dragging) {
            return opened ? Status.Open : Status.Close;
        }
        if (dragOffset == 0) {
            return Status.Close;
        }
        return dragOffset == -bottomWidth() ? Status.Open : Status.Middle;
    }

    public void open() {
        open(true, true);
    }

    public void open(boolean smooth) {
        open(smooth, true);
    }

    /** Moves at once; smooth and notify are accepted for the library's signature. */
    public void open(boolean smooth, boolean notify) {
        dragging = false;
        opened = true;
        requestLayout();
        applyOffset();
    }

    public void close() {
        close(true, true);
    }

    public void close(boolean smooth) {
        close(smooth, true);
    }

    /**
     * Like open, this snaps the surface shut at once and calls no listener, whereas the library
     * slides it there when smooth is true and notifies its swipe listeners when notify is true.
     */
    public void close(boolean smooth, boolean notify) {
        dragging = false;
        opened = false;
        requestLayout();
        applyOffset();
    }

    public View getSurfaceView() {
        return surface();
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int bottomWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width = Math.max(width, getChildAt(i).getMeasuredWidth());
        }
        return width;
    }

    private int currentOffset() {
        if (dragging) {
            return dragOffset;
        }
        return opened ? -bottomWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
        for (OnLayout listener : new ArrayList<>(onLayoutListeners)) {
            listener.onLayout(this);
        }
    }

    /** Places the surface at the current offset and the bottom views at the right edge. */
    private void applyOffset() {
        View surface = surface();
        if (surface == null) {
            return;
        }
        int offset = currentOffset();
        int width = getWidth() - getPaddingRight();
        surface.setTranslationX(offset);
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            child.layout(width - childWidth, child.getTop(), width, child.getBottom());
            child.setTranslationX(showMode == ShowMode.PullOut ? childWidth + offset : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getChildCount() < 2) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                offsetAtDown = currentOffset();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Only a sideways move starts a swipe, and the surface only ever slides left,
                // whereas the library also drags from the other edges, including up and down.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getChildCount() < 2) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                offsetAtDown = currentOffset();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    int offset = offsetAtDown + Math.round(event.getX() - downX);
                    dragOffset = Math.max(-bottomWidth(), Math.min(0, offset));
                    applyOffset();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (dragOffset < -bottomWidth() / 2) {
                        open(true, true);
                    } else {
                        close(true, true);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag() {
        dragging = true;
        dragOffset = offsetAtDown;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}

/*
 * Draws a row of PIN indicator dots in one of two modes chosen by indicatorType. Mode 0 builds
 * pinLength empty dots up front, and updatePosition swaps their backgrounds between the filled and
 * empty drawables. Mode 2 starts with no dots, and updatePosition adds or removes filled dots
 * under a 200 ms layout transition. currentPosition remembers the last position, so each call can
 * tell an added digit from a removed one. Changing the type or the length clears the row and
 * rebuilds it through createDots.
 */
package com.calvavex.simple.module.lockscreen.andrognito.pinlockview;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvavex.simple.R;

public class IndicatorDots extends LinearLayout {

    /**
     * Read once from dimension resources in the constructor; the int cast drops any fraction of a
     * pixel.
     */
    public final int dotDiameter;
    public final int dotSpacing;
    public final int filledDrawable = R.drawable.dot_filled;
    public final int emptyDrawable = R.drawable.dot_empty;
    /**
     * Field initializers run before the constructor body, so a new row starts with four empty dots
     * in mode 0.
     */
    public int pinLength = 4;
    public int indicatorType = 0;
    /**
     * Dot count from the last updatePosition call, compared with the next position to tell a new
     * digit from a deletion.
     */
    public int currentPosition;

    // Dots animation duration in ms
    private static final int ANIM_DURATION = 200;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorDots(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dotDiameter = (int) ResourceUtils.getDimension(getContext(), R.dimen.dot_diameter);
        dotSpacing = (int) ResourceUtils.getDimension(getContext(), R.dimen.dot_spacing);
        createDots(context);
    }

    public final void setEmptyBackground(View v) {
        v.setBackgroundResource(emptyDrawable);
    }

    public final void setFilledBackground(View v) {
        v.setBackgroundResource(filledDrawable);
    }

    /**
     * Types other than 0 and 2 add neither dots nor a transition.
     */
    public final void createDots(Context context) {
        if (indicatorType == 0) {
            // for normal indicators, we create all dots and set empty background
            for (int i = 0; i < pinLength; i++) {
                View v = new View(context);
                setEmptyBackground(v);
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(dotDiameter, dotDiameter);
                // Each dot gets dotSpacing on both sides, so neighbours sit two spacings apart,
                // e.g. 8 px apart for a 4 px spacing.
                params.setMargins(dotSpacing, 0, dotSpacing, 0);
                v.setLayoutParams(params);
                addView(v);
            }
        } else if (indicatorType == 2) {
            // for animated indicators only create the transition layout and add dots on number clicks
            LayoutTransition transition = new LayoutTransition();
            transition.setDuration(ANIM_DURATION);
            transition.setStartDelay(LayoutTransition.APPEARING, 0);

            setLayoutTransition(transition);
        }
    }

    /**
     * One dot changes per call, so position is expected to step by one from currentPosition; e.g.
     * going from 2 to 3 fills child 2, and going back from 3 to 2 empties child 2 again.
     */
    public void updatePosition(int position) {
        if (indicatorType == 0) {
            if (position > 0) {
                if (position > currentPosition) {
                    setFilledBackground(getChildAt(position-1));
                } else {
                    setEmptyBackground(getChildAt(position));
                }
                currentPosition = position;
            } else {
                // A position of zero or below empties every dot and resets currentPosition.
                for (int i = 0; i < getChildCount(); i++) {
                    setEmptyBackground(getChildAt(i));
                }
                currentPosition = 0;
            }
        } else if (position > 0) {
            if (position > currentPosition) {
                View v = new View(getContext());
                setFilledBackground(v);
                LayoutParams params = new LayoutParams(dotDiameter, dotDiameter);
                params.setMargins(dotSpacing, 0, dotSpacing, 0);
                v.setLayoutParams(params);
                addView(v, position-1);
            } else {
                removeViewAt(position);
            }
            currentPosition = position;
        } else {
            removeAllViews();
            currentPosition = 0;
        }
    }

    public int getIndicatorType() {
        return indicatorType;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // to deal with height changes in animated mode
        if (indicatorType != 0) {
            getLayoutParams().height = dotDiameter;
            requestLayout();
        }
    }

    public void setIndicatorType(int indicatorType) {
        this.indicatorType = indicatorType;
        // Removing all views before createDots keeps the old dots from piling up with the new set.
        removeAllViews();
        createDots(getContext());
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;

        removeAllViews();
        createDots(getContext());
    }
}

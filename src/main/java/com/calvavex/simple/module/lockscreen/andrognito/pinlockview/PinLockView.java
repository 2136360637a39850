/*
 * Runs a PIN keypad as a three-column grid whose keys come from PinLockAdapter. Digit, delete and
 * cancel presses reach keypadListener, deleteListener and cancelAndFinish. The first two edit the
 * shared enteredPin string, move the optional IndicatorDots to its length and report to the
 * PinListener through onPinChange, onComplete or onClear. The adapter's last item is refreshed
 * with a delete count only when the PIN goes between empty and non-empty. Call setIndicatorDots
 * before setPinLength so the dots are rebuilt for the new length.
 */
package com.calvavex.simple.module.lockscreen.andrognito.pinlockview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvavex.simple.R;

import decoration.SpacingItemDecoration;

public final class PinLockView extends RecyclerView {

    public PinLockAdapter keypadAdapter;
    public IndicatorDots indicatorDots;
    public PinListener pinListener;

    /**
     * Digits entered so far; keypadListener only appends while it is shorter than pinLength, and
     * its length drives the dots and the delete count.
     */
    public String enteredPin = "";
    //Set the pin length here
    public int pinLength = 4;
    /**
     * Gaps in pixels between keys, read from dimension resources in initViews and handed to
     * SpacingItemDecoration; the cast drops any fraction.
     */
    public int horizontalSpacing;
    public int verticalSpacing;

    public int textColor;

    public PinLockView(Context context) {
        super(context);
        initViews();
    }

    public PinLockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PinLockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from every constructor; keypadListener and deleteListener are field initializers, which
     * Java runs before the constructor body, so setUpKeypad never registers null listeners.
     */
    private void initViews() {
        horizontalSpacing = (int) ResourceUtils.getDimension(getContext(), R.dimen.default_horizontal_spacing);
        verticalSpacing = (int) ResourceUtils.getDimension(getContext(), R.dimen.default_vertical_spacing);
        textColor = ResourceUtils.getColor(getContext(), R.color.body_text);
        setUpKeypad();
    }

    private void setUpKeypad() {
        setLayoutManager(new GridLayoutManager(getContext(), 3));
        keypadAdapter = new PinLockAdapter();
        keypadAdapter.setNumberClickListener(keypadListener);
        keypadAdapter.setDeleteListener(deleteListener);
        keypadAdapter.setCancelListener(this::cancelAndFinish);
        setAdapter(keypadAdapter);
        // The decoration is given three columns, matching the GridLayoutManager span set above.
        addItemDecoration(new SpacingItemDecoration(horizontalSpacing, verticalSpacing, 3, false));
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public final void clearEnteredPin() {
        enteredPin = "";
    }

    public boolean hasIndicatorDots() {
        return indicatorDots != null;
    }

    public boolean allowsOverflow() {
        return true;
    }

    public void setIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
    }

    /**
     * The view's context must be an Activity, otherwise the cast throws ClassCastException; the
     * host finishes with RESULT_CANCELED.
     */
    public final void cancelAndFinish() {
        ((Activity) getContext()).setResult(Activity.RESULT_CANCELED);
        ((Activity)getContext()).finish();
    }

    /**
     * Empties the PIN, passes delete count 0 to the adapter and redraws its last item, then sends
     * the dots back to position 0.
     */
    public void clearPinAndRefresh() {
        clearEnteredPin();
        keypadAdapter.setDeleteCount(enteredPin.length());
        keypadAdapter.notifyItemChanged(keypadAdapter.getItemCount() - 1);
        if (indicatorDots != null) indicatorDots.updatePosition(enteredPin.length());
    }

    public int getPinLength() {
        return pinLength;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Example with pinLength 4: after "123", pressing 4 gives "1234", the dots move to 4, and
     * onComplete("1234") fires instead of onPinChange.
     */
    public final PinLockAdapter.NumberClickListener keypadListener = number -> {

        // handle pin overflow
        if (enteredPin.length() < getPinLength()) {
            enteredPin = enteredPin + number;

            // check if indicator dots are present and update them
            if (hasIndicatorDots()) {
                indicatorDots.updatePosition(enteredPin.length());
            }

            // Only the first digit moves the delete count from 0 to 1, so later digits skip the
            // adapter refresh.
            if (enteredPin.length() == 1) {
                keypadAdapter.setDeleteCount(enteredPin.length());
                keypadAdapter.notifyItemChanged(keypadAdapter.getItemCount() - 1);
            }

            if (pinListener != null) {
                if (enteredPin.length() == pinLength){
                    pinListener.onComplete(enteredPin);

                } else {
                    pinListener.onPinChange(enteredPin.length(), enteredPin);
                }
            }
        } else {
            // allowsOverflow returns true and the class is final, so a digit pressed on a full PIN
            // is dropped and onComplete fires again with the unchanged PIN.
            if (!allowsOverflow()) {
                clearPinAndRefresh();
                enteredPin = enteredPin + number;

                if (hasIndicatorDots()) {
                    indicatorDots.updatePosition(enteredPin.length());
                }

                if (pinListener != null) {
                    pinListener.onPinChange(enteredPin.length(), enteredPin);
                }
            } else if (pinListener != null) {
                pinListener.onComplete(enteredPin);
            }
        }
    };

    public final PinLockAdapter.DeleteListener deleteListener = new PinLockAdapter.DeleteListener() {
        @Override
        public void onDeleteClick() {

            // Removes the last digit; e.g. "12" becomes "1" and onPinChange(1, "1") fires, while
            // "1" becomes empty, the adapter's delete count returns to 0, and onClear fires.
            if (enteredPin.length() > 0) {
                enteredPin = enteredPin.substring(0, enteredPin.length() - 1);

                if (hasIndicatorDots()) {
                    indicatorDots.updatePosition(enteredPin.length());
                }

                if (enteredPin.length() == 0) {
                    keypadAdapter.setDeleteCount(enteredPin.length());
                    keypadAdapter.notifyItemChanged(keypadAdapter.getItemCount() - 1);
                }

                if (pinListener != null) {
                    if (enteredPin.length() == 0){
                        pinListener.onClear();
                        clearEnteredPin();
                    } else {
                        pinListener.onPinChange(enteredPin.length(), enteredPin);
                    }
                }
            } else {
                // Delete on an empty PIN still reports onClear.
                if (pinListener != null) {
                    pinListener.onClear();
                }
            }
        }

        @Override
        public void onDeleteLongClick() {
            clearPinAndRefresh();

            if (pinListener != null) {
                pinListener.onClear();
            }
        }
    };

    /**
     * Set the pin length
     *
     * @param pinLength pin length
     */
    public void setPinLength(int pinLength) {
        // Stored before the dots are rebuilt; with no dots attached, only the length that triggers
        // onComplete changes.
        this.pinLength = pinLength;
        if (hasIndicatorDots()) {
            indicatorDots.setPinLength(pinLength);
        }
    }

    public void setCancelButtonVisible(boolean visible) {
        keypadAdapter.setCancelVisible(visible);
    }

    public void setPinLockListener(PinListener pinListener) {
        this.pinListener = pinListener;
    }
}

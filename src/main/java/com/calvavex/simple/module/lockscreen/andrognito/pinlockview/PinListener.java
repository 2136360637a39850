/*
 * Three callbacks with no logic of their own; the calling view decides when each fires and what
 * its strings hold.
 */
package com.calvavex.simple.module.lockscreen.andrognito.pinlockview;

/**
 * Receives the PIN as it is typed in a PinLockView.
 */
public interface PinListener {
    void onComplete(String pin);

    void onClear();

    void onPinChange(int pinLength, String intermediatePin);
}

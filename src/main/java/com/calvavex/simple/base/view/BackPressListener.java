package com.calvavex.simple.base.view;

/**
 * The boolean from onBackPressed tells the caller whether the press was consumed.
 */
public interface BackPressListener {
    /**
     * Called when this listener is asked to consume a back press
     */
    boolean onBackPressed();
}

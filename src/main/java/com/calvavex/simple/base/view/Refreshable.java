package com.calvavex.simple.base.view;

/**
 * A class that can be refreshed.
 */
public interface Refreshable {
    /**
     * Called to refresh this object; takes no input and gives no result.
     */
    void refresh();
}

package com.calvavex.simple.module.messenger.base.network;

/**
 * Callers pass along whether the error is fatal and whether it was displayed.
 */
public interface ErrorHandler {
    /**
     * Handle an error Throwable
     *
     * @param cause Original exception/error
     */
    void handleError(Throwable cause, boolean fatal, boolean displayed);
}

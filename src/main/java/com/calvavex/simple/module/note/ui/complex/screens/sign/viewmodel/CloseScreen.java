/*
 * Destination carrying one success flag, with value semantics: two CloseScreen(true) objects are
 * equal, hash alike and print as CloseScreen(successResult=true).
 */
package com.calvavex.simple.module.note.ui.complex.screens.sign.viewmodel;

import com.calvavex.simple.base.viewmodel.BaseViewModel;

public final class CloseScreen implements BaseViewModel.Destination {
    public final boolean successResult;

    public CloseScreen(boolean successResult) {
        this.successResult = successResult;
    }

    public final boolean getSuccessResult() {
        return successResult;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, and the class is final, so no subclass can make this
        // comparison asymmetric.
        if (!(o instanceof CloseScreen)) {
            return false;
        }
        CloseScreen other = (CloseScreen) o;
        return successResult == other.successResult;
    }

    @Override
    public int hashCode() {
        // Yields 1231 for true and 1237 for false.
        return Boolean.hashCode(successResult);
    }

    @Override
    public String toString() {
        return "CloseScreen(successResult=" + successResult + ")";
    }
}

/*
 * Lists the repeat choices, each with a fixed label in copy, such as "Every 2 Weeks" for
 * EVERY_TWO_WEEKS.
 */
package com.calvavex.simple.model.appointment;

import org.jetbrains.annotations.NotNull;

/**
 * Repeat type enum class.
 *
 */
public enum Repeat {
    NEVER("Never"),
    EVERY_DAY("Every Day"),
    EVERY_WEEK("Every Week"),
    EVERY_TWO_WEEKS("Every 2 Weeks");

    @NotNull
    public final String copy;

    @NotNull
    public final String getCopy() {
        return copy;
    }

    Repeat(final String copy) {
        this.copy = copy;
    }
}

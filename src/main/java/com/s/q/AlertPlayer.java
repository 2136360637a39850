/*
 * Contract for playing an audible alert for a given AudioAlertType.
 */
package com.s.q;

import com.stripe.jvmcore.hardware.status.AudioAlertType;

import org.jetbrains.annotations.NotNull;

public interface AlertPlayer {
    void play(@NotNull AudioAlertType type);
}

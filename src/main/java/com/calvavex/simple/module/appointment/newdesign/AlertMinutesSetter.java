/*
 * Declares a single setter that receives an alert minutes value.
 */
package com.calvavex.simple.module.appointment.newdesign;

public interface AlertMinutesSetter {
    void setAlertMinutes(int alertMinutes);
}

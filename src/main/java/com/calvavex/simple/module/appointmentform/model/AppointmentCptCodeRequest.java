/*
 * Holds one CPT code line for an appointment request: the code, an optional hashed id, a unit
 * count, up to four modifiers and two rate values, each with a getter. Every value is fixed at
 * construction except ratePerUnit, which setRatePerUnit can replace afterwards.
 */
package com.calvavex.simple.module.appointmentform.model;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentCptCodeRequest {

    public final String hashedId;
    public final String code;
    public final int numberOfUnits;
    public final String modifierOne;
    public final String modifierTwo;
    public final String modifierThree;
    public final String modifierFour;
    public final Double rate;
    /**
     * This is the only non-final field; rate and ratePerUnit are boxed Doubles, so either may be
     * null.
     */
    public Double ratePerUnit;
    public final boolean unitBillingEnabled;

    /**
     * The parameter order differs from the field order: ratePerUnit comes before rate, and
     * numberOfUnits and unitBillingEnabled come before the four modifiers, so positional callers
     * must follow this list. Only code is null-checked; hashedId, both rates and the modifiers may
     * be null.
     */
    public AppointmentCptCodeRequest(String hashedId, String code,
                                     Double ratePerUnit, final Double rate, int numberOfUnits, boolean unitBillingEnabled,
                                     String modifierOne, String modifierTwo, String modifierThree, String modifierFour) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        this.hashedId = hashedId;
        this.code = code;
        this.ratePerUnit = ratePerUnit;
        this.rate = rate;
        this.numberOfUnits = numberOfUnits;
        this.unitBillingEnabled = unitBillingEnabled;
        this.modifierOne = modifierOne;
        this.modifierTwo = modifierTwo;
        this.modifierThree = modifierThree;
        this.modifierFour = modifierFour;
    }

    public final String getCode() {
        return code;
    }

    public final String getHashedId() {
        return this.hashedId;
    }

    public final String getModifierFour() {
        return this.modifierFour;
    }

    public final String getModifierOne() {
        return this.modifierOne;
    }

    public final String getModifierThree() {
        return this.modifierThree;
    }

    public final String getModifierTwo() {
        return this.modifierTwo;
    }

    public final int getNumberOfUnits() {
        return this.numberOfUnits;
    }

    public final Double getRate() {
        return this.rate;
    }

    public final Double getRatePerUnit() {
        return this.ratePerUnit;
    }

    public final boolean getUnitBillingEnabled() {
        return this.unitBillingEnabled;
    }

    public final void setRatePerUnit(Double ratePerUnit) {
        this.ratePerUnit = ratePerUnit;
    }
}

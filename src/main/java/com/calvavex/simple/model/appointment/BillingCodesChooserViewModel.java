/*
 * Mutable, serializable counterpart of BillingCodesChooserResponse. It holds the same primary
 * code, description, rate and add-on details, but every field has a setter, and the add-ons are an
 * ArrayList that may be null.
 */
package com.calvavex.simple.model.appointment;

import com.calvavex.simple.model.realm.AddonDetail;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * View model to be used for billing code details, it implements {@link Serializable}.
 *
 */
public final class BillingCodesChooserViewModel implements Serializable {

    @Nullable
    public String primaryCode;

    @Nullable
    public String primaryCodeDescription;

    /**
     * Primitive double, so an unset rate reads 0.0 rather than null; code that fills it from a
     * nullable Double has to choose a value for the null case.
     */
    public double primaryCodeRate;

    /**
     * Declared as ArrayList rather than List, so setAddonDetails accepts only that concrete type,
     * and it stores the reference as given.
     */
    @Nullable
    public ArrayList<AddonDetail> addonDetails;

    @Nullable
    public final ArrayList<AddonDetail> getAddonDetails() {
        return addonDetails;
    }

    @Nullable
    public final String getPrimaryCode() {
        return primaryCode;
    }

    @Nullable
    public final String getPrimaryCodeDescription() {
        return primaryCodeDescription;
    }

    public final double getPrimaryCodeRate() {
        return primaryCodeRate;
    }

    public final void setAddonDetails(@Nullable final ArrayList<AddonDetail> addonDetails) {
        this.addonDetails = addonDetails;
    }

    public final void setPrimaryCode(@Nullable final String primaryCode) {
        this.primaryCode = primaryCode;
    }

    public final void setPrimaryCodeDescription(@Nullable final String primaryCodeDescription) {
        this.primaryCodeDescription = primaryCodeDescription;
    }

    public final void setPrimaryCodeRate(final double primaryCodeRate) {
        this.primaryCodeRate = primaryCodeRate;
    }
}

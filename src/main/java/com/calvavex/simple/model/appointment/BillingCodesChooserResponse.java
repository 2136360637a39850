/*
 * Serializable result of the billing-code choice: the primary code with its optional rate and
 * description, plus the add-on details. All of these are final fields set once in the constructor.
 */
package com.calvavex.simple.model.appointment;

import com.calvavex.simple.model.realm.AddonDetail;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Chooser response to be used for handling events, it implements {@link Serializable}.
 *
 */
public final class BillingCodesChooserResponse implements Serializable {

    @Nullable
    public final String primaryCode;

    /**
     * Boxed Double, so a missing rate stays null here, whereas BillingCodesChooserViewModel and
     * BillingHolderBundle keep a primitive double.
     */
    @Nullable
    public final Double primaryCodeRate;

    @Nullable
    public final String primaryCodeDescription;

    @NotNull
    public final List<AddonDetail> addonDetails;

    public BillingCodesChooserResponse(@Nullable final String primaryCode, @Nullable final Double primaryCodeRate, @Nullable final String primaryCodeDescription, @NotNull final List<? extends AddonDetail> addonDetails) {
        this.primaryCode = primaryCode;
        this.primaryCodeRate = primaryCodeRate;
        this.primaryCodeDescription = primaryCodeDescription;
        // The list is cast, not copied, so it shares the caller's list. It has no getter and is
        // read through the public field.
        this.addonDetails = (List<AddonDetail>) addonDetails;
    }

    @Nullable
    public final String getPrimaryCode() {
        return primaryCode;
    }

    @Nullable
    public final String getPrimaryCodeDescription() {
        return primaryCodeDescription;
    }

    @Nullable
    public final Double getPrimaryCodeRate() {
        return primaryCodeRate;
    }
}

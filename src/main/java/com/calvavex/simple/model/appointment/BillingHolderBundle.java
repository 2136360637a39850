/*
 * Copies the billing part of an AppointmentFormViewModel into final Serializable fields when
 * constructed. The constructor takes references to the view model's lists and map, not copies, and
 * turns a null primary rate into 0.0. The Companion's billingTotatal works only on its arguments,
 * not on these fields: it adds to a given rate the rates of the add-on details whose codes pass
 * u_2.M against the code list mapped to a primary code.
 */
package com.calvavex.simple.model.appointment;

import com.calvavex.simple.model.realm.AddonDetail;
import com.calvavex.simple.module.appointmentform.model.viewmodel.AppointmentFormViewModel;

import j.p.u_2;
import j.v.c.f_2;
import j.v.c.i_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Billing holder to be used for handling appointment form processes with billing details, it implements {@link Serializable}.
 *
 */
public final class BillingHolderBundle implements Serializable {

    /**
     * instance of {@link Companion}
     *
     */
    public static final Companion Companion = new Companion(null);

    @Nullable
    public final List<AddonDetail> billingCodesAndRates;

    /**
     * Keys are primary codes and values are lists of add-on codes; billingTotatal looks up the
     * primary code in a map of this shape.
     */
    @Nullable
    public final Map<String, List<String>> primaryToAddons;

    @Nullable
    public final String primaryCode;

    public final double primaryCodeRate;

    @Nullable
    public final String primaryCodeDescription;

    @Nullable
    public final List<AddonDetail> addonDetails;

    public BillingHolderBundle(@NotNull final AppointmentFormViewModel appointment) {
        i_2.d(appointment, "appointment");
        billingCodesAndRates = appointment.getBillingCodesAndRates();
        primaryToAddons = appointment.getPrimaryToAddons();
        primaryCode = appointment.getPrimaryCode();
        // The view model gives a nullable Double, but the field is a primitive, so null becomes
        // 0.0; for example a missing rate yields 0.0, and 45.0 stays 45.0.
        final Double rate = appointment.getPrimaryCodeRate();
        double resolvedRate = 0.0;
        if (rate != null) {
            resolvedRate = rate;
        }
        primaryCodeRate = resolvedRate;
        primaryCodeDescription = appointment.getPrimaryCodeDescription();
        addonDetails = appointment.getAddonDetails();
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

    public static final class Companion {

        public Companion() {}

        /**
         * Ignores its f_2 argument and delegates to the no-arg constructor; the static Companion
         * field is built through this constructor with null.
         */
        public Companion(f_2 marker) {
            this();
        }

        /**
         * Adds the rates of the add-ons allowed for the primary code to the given rate.
         * Returns 0 when no add-on list is given.
         */
        public final double billingTotatal(@Nullable final List<? extends AddonDetail> list, @Nullable final Map<String, ? extends List<String>> map, @Nullable final String primaryCode, final double rate) {
            List<String> values;
            // A null map, or no entry for primaryCode, leaves an empty code list. No add-on is
            // then collected, so the total stays at the given rate, as long as the add-on list
            // itself is not null.
            if (map == null || (values = map.get(primaryCode)) == null) {
                values = new ArrayList<>();
            }
            double total = rate;
            if (list != null) {
                final ArrayList<AddonDetail> collection = new ArrayList<>();
                for (final AddonDetail detail : list) {
                    // A detail is kept when u_2.M returns true for the code list and the detail's
                    // code; the kept details are summed in a second pass.
                    if (u_2.M(values, detail.getCode())) {
                        collection.add(detail);
                    }
                }
                final Iterator<AddonDetail> iterator = collection.iterator();
                while (iterator.hasNext()) {
                    total += iterator.next().getRate();
                }
            } else {
                // A null add-on list gives 0.0 rather than the passed rate; for example a null
                // list with rate 80.0 returns 0.0, while an empty list with rate 80.0 returns
                // 80.0.
                total = 0.0;
            }
            return total;
        }
    }
}

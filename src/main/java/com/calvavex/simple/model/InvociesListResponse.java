/*
 * Holds the list of Invoice records from an invoices reply in one final field.
 */
package com.calvavex.simple.model;

import com.calvavex.simple.model.realm.Invoice;

import j.v.c.i_2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Data handler to be used when performing api calls.
 *
 */
public final class InvociesListResponse {

    @NotNull
    public final List<Invoice> invoices;

    public InvociesListResponse(@NotNull final List<? extends Invoice> invoices) {
        i_2.d(invoices, "invoices");
        // The wildcard list is cast to List<Invoice>, not copied, so later changes made through
        // the caller's list show up here.
        this.invoices = (List<Invoice>) invoices;
    }

    @NotNull
    public final List<Invoice> getInvoices() {
        return invoices;
    }
}

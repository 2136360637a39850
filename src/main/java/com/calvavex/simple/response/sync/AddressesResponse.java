/*
 * Holds one sync payload: integer ids of deleted addresses plus a list of Office records, stored
 * in public fields that the accessors read and replace directly.
 */
package com.calvavex.simple.response.sync;

import com.calvavex.simple.model.realm.Office;

import java.util.List;

public final class AddressesResponse {

    public List<Integer> deletedAddresses;
    public List<? extends Office> addresses;

    public final List<Integer> getDeletedAddresses() {
        return deletedAddresses;
    }

    public final void setDeletedAddresses(List<Integer> deletedAddresses) {
        this.deletedAddresses = deletedAddresses;
    }

    /**
     * The unchecked cast returns the same stored list, not a copy, typed as Office.
     */
    public final List<Office> getAddresses() {
        return (List<Office>) addresses;
    }

    public final void setAddresses(List<? extends Office> addresses) {
        this.addresses = addresses;
    }
}

package com.calvavex.simple.module.clientformaddresses;

import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder;

import org.jetbrains.annotations.NotNull;

/**
 * Wraps one address group holder; its parcel writer names this field as "addressGroupHolder", so
 * the two must stay in step.
 */
public class ClientFormAddressBundle {

    public ClientFormAddressBundle(@NotNull final AddressGroupHolder addressGroupHolder) {
        this.addressGroupHolder = addressGroupHolder;
    }

    @NotNull
    public final AddressGroupHolder addressGroupHolder;

    @NotNull
    public final AddressGroupHolder getAddressGroupHolder() {
        return addressGroupHolder;
    }

}

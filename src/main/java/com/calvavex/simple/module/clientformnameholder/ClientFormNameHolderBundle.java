/*
 * Immutable pairing of a ClientFormNameHolder with the ClientFormError list reported for it. Both
 * references pass through i_2.d on construction.
 */
package com.calvavex.simple.module.clientformnameholder;

import com.calvavex.simple.module.clientform.model.ClientFormError;
import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormNameHolder;

import j.v.c.f_2;
import j.v.c.i_2;

import java.util.ArrayList;
import java.util.List;

public class ClientFormNameHolderBundle {

    public final ClientFormNameHolder clientFormNameHolder;
    public final List<ClientFormError> errors;

    // Default-argument constructor: bit 2 of the mask means errors was omitted and defaults to an empty list.
    public ClientFormNameHolderBundle(ClientFormNameHolder clientFormNameHolder, List errors, int defaultsMask, f_2 marker) {
        // For example, a mask of 2 replaces the passed list with a new empty ArrayList, and a mask
        // of 0 keeps it. The marker is never read.
        this(clientFormNameHolder, (defaultsMask & 2) != 0 ? new ArrayList() : errors);
    }

    public ClientFormNameHolderBundle(ClientFormNameHolder clientFormNameHolder, List<ClientFormError> errors) {
        i_2.d(clientFormNameHolder, "clientFormNameHolder");
        i_2.d(errors, "errors");

        this.clientFormNameHolder = clientFormNameHolder;
        // The list reference is stored as given, so later changes the caller makes to it show
        // through getErrors.
        this.errors = errors;
    }

    public final ClientFormNameHolder getClientFormNameHolder() {
        return this.clientFormNameHolder;
    }

    public final List<ClientFormError> getErrors() {
        return this.errors;
    }
}

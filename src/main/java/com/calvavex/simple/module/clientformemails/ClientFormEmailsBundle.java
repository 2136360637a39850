/*
 * Immutable value for the client form's email step, holding an email group holder, a client type
 * and two flags. Both object arguments pass through i_2.d before they are stored.
 */
package com.calvavex.simple.module.clientformemails;

import com.calvavex.simple.module.clientform.model.viewmodel.ThisType;
import com.calvavex.simple.module.clientform.view.adapter.EmailGroupHolder;

import j.v.c.f_2;
import j.v.c.i_2;

public class ClientFormEmailsBundle {

    public final EmailGroupHolder emailGroupHolder;
    public final ThisType clientType;
    public final boolean isIntake;
    public final boolean isParentClient;

    // Default-argument constructor: bit 8 of the mask means isParentClient was omitted and defaults to false.
    public ClientFormEmailsBundle(EmailGroupHolder emailGroupHolder, ThisType clientType, boolean isIntake, boolean isParentClient, int defaultsMask, f_2 marker) {
        // For example, a mask of 8 with isParentClient true stores false, while a mask of 0 keeps
        // the value passed. No other mask bit and not the marker are read here.
        this(emailGroupHolder, clientType, isIntake, (defaultsMask & 8) != 0 ? false : isParentClient);
    }

    public ClientFormEmailsBundle(EmailGroupHolder emailGroupHolder, ThisType clientType, boolean isIntake, boolean isParentClient) {

        i_2.d(emailGroupHolder, "emailGroupHolder");
        i_2.d(clientType, "clientType");

        this.emailGroupHolder = emailGroupHolder;
        this.clientType = clientType;
        this.isIntake = isIntake;
        // All four fields are final, so a bundle cannot be changed after construction.
        this.isParentClient = isParentClient;
    }


    public final ThisType getClientType() {
        return this.clientType;
    }

    public final EmailGroupHolder getEmailGroupHolder() {
        return this.emailGroupHolder;
    }

    public final boolean isIntake() {
        return this.isIntake;
    }

    public final boolean isParentClient() {
        return this.isParentClient;
    }
}

/*
 * Immutable holder pairing a PhoneGroupHolder with its ThisType. Both values pass through i_2.d
 * before assignment and are read through final fields or getters.
 */
package com.calvavex.simple.module.clientformphones;

import com.calvavex.simple.module.clientform.model.viewmodel.ThisType;
import com.calvavex.simple.module.clientform.view.adapter.PhoneGroupHolder;

import j.v.c.i_2;

public final class ClientFormPhonesBundle {

  public final PhoneGroupHolder phonesHolder;
  public final ThisType clientType;

  public ClientFormPhonesBundle(PhoneGroupHolder phonesHolder, ThisType clientType) {
    i_2.d(phonesHolder, "phonesHolder");
    i_2.d(clientType, "clientType");
    // The holder reference is kept, not copied, so the caller and this bundle share one instance.
    this.phonesHolder = phonesHolder;
    this.clientType = clientType;
  }

  public final ThisType getClientType() {
    return this.clientType;
  }

  public final PhoneGroupHolder getPhonesHolder() {
    return this.phonesHolder;
  }
}

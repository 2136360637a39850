/*
 * A holder for one ClientFormDemographicInfoHolder, fixed at construction. The matching
 * $$Parcelable class rebuilds it through this constructor after reading the holder from a parcel.
 */
package com.calvavex.simple.module.clientformdemographincinfo;

import com.calvavex.simple.module.clientform.model.viewmodel.ClientFormDemographicInfoHolder;

import org.jetbrains.annotations.NotNull;

public class ClientFormDemographicInfoBundle {

    public ClientFormDemographicInfoBundle(@NotNull final ClientFormDemographicInfoHolder clientFormDemographicInfoHolder) {
        this.clientFormDemographicInfoHolder = clientFormDemographicInfoHolder;
    }

    @NotNull
    public final ClientFormDemographicInfoHolder clientFormDemographicInfoHolder;

    @NotNull
    public final ClientFormDemographicInfoHolder getClientFormDemographicInfoHolder() {
        return clientFormDemographicInfoHolder;
    }

}

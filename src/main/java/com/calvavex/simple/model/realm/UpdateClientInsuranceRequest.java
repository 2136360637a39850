/*
 * Pairs a client id with its insurance entries as a Gson payload, with plain accessors that store
 * and return values as they are.
 */
package com.calvavex.simple.model.realm;

import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UpdateClientInsuranceRequest {

    /**
     * Serialized under "id"; the int reads 0 until set.
     */
    @SerializedName("id") public int clientId;
    @SerializedName("insurance_infos_attributes") public List<ClientInsuranceInfoModel> insuranceInfos;

    public final int getClientId() {
        return clientId;
    }

    public final List<ClientInsuranceInfoModel> getInsuranceInfos() {
        return insuranceInfos;
    }

    public final void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public final void setInsuranceInfos(List<ClientInsuranceInfoModel> insuranceInfos) {
        this.insuranceInfos = insuranceInfos;
    }
}

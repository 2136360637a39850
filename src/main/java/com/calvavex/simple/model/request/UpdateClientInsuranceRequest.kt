/*
 * Mutable request body that sends the client id under the key id and its insurance records as
 * insurance_infos_attributes; the list stays null until it is assigned.
 */
package com.calvavex.simple.model.request

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.module.clientinsurance.base.model.ClientInsuranceInfoModel

class UpdateClientInsuranceRequest {
    @SerializedName("id")
    var clientId = 0

    @SerializedName("insurance_infos_attributes")
    var insuranceInfos: MutableList<ClientInsuranceInfoModel>? = null
}

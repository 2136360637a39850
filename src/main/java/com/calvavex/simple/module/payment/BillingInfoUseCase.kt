/*
 * Fetches a client's billing info from the mobile API manager and maps each emitted response to
 * the BillingInfo domain model via convertToDomainModel.
 */
package com.calvavex.simple.module.payment

import com.calvavex.simple.model.realm.BillingInfo
import com.calvavex.simple.network.api.mobile.MobileApiManager
import io.reactivex.Observable

class BillingInfoUseCase(
        private val mobileApiManager: MobileApiManager
) {
  fun loadBillingInfoForClient(clientId: Int): Observable<BillingInfo> {
    return mobileApiManager
            .getBillingInfo(clientId)
            .map { it.convertToDomainModel() }
  }
}

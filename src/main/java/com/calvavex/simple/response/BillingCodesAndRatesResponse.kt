/*
 * Holds billing codes with their rates, a default code and, for each primary code, its addon
 * codes; any absent field stays null.
 */
package com.calvavex.simple.response

import com.calvavex.simple.model.realm.AddonDetail

class BillingCodesAndRatesResponse {
    var billingCodesAndRates: List<AddonDetail>? = null
    var defaultCode: String? = null
    var primaryToAddons: Map<String, List<String>>? = null
}

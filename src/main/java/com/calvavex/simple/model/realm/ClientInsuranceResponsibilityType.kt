package com.calvavex.simple.model.realm

/**
 * The lookup matches case-sensitively, so "CoPay" resolves to COINSURANCE.
 */
enum class ClientInsuranceResponsibilityType(val apiValue: String) {
    COINSURANCE("coinsurance"),
    CO_PAY("copay");
    companion object {
        // Unknown or missing values fall back to COINSURANCE
        fun from(apiValue: String?): ClientInsuranceResponsibilityType = ClientInsuranceResponsibilityType.values().firstOrNull { it.apiValue == apiValue } ?: COINSURANCE
    }
}

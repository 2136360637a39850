/*
 * Holds the referral bonus amount and texts; the defaults are zero and empty strings.
 */
package com.calvavex.simple.module.settings.model

data class ReferralBonusInfoSettings(
    val bonusAmount: Int = 0,
    val headerText: String = "",
    val bodyTextHtml: String = ""
)

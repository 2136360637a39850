/*
 * Adapts the card.io scanner screen to the Activity Result API: launching with Unit starts the
 * scanner, and its result is turned into a CreditCard or null.
 */
package com.calvavex.simple.module.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard

/**
 * Opens the card.io scanner and returns the card it read, or null when the scan was cancelled.
 */
class CreditCardScanContract : ActivityResultContract<Unit, CreditCard?>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, CardIOActivity::class.java)
            .putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true)

    override fun parseResult(resultCode: Int, intent: Intent?): CreditCard? =
        if (resultCode == Activity.RESULT_OK || resultCode == CardIOActivity.RESULT_CARD_INFO) {
            intent?.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT)
        } else {
            null
        }
}

/*
 * Formats Doubles as US-dollar text, building a new DecimalFormat on each call and writing
 * negatives as a minus before the dollar sign with no trailing suffix.
 */
package com.calvavex.simple.util

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object CurrencyFormatter {

    fun formatAmount(value: Double): String {
        val formatter = (NumberFormat.getCurrencyInstance(Locale.US) as DecimalFormat).apply {
            // Whole values drop the cents, so 5.0 gives "$5" while 5.5 gives "$5.50".
            maximumFractionDigits = if (value % 1 == 0.0) 0 else 2
            negativePrefix = "-${currency.symbol}"
            negativeSuffix = ""
        }
        return formatter.format(value)
    }

    fun formatCurrencyFixed(value: Double): String {
        val formatter = (NumberFormat.getCurrencyInstance(Locale.US) as DecimalFormat).apply {
            maximumFractionDigits = 2
            negativePrefix = "-${currency?.symbol}"
            negativeSuffix = ""
        }
        return formatter.format(value)
    }
}

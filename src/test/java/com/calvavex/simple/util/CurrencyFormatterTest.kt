/*
 * Checks CurrencyFormatter: formatAmount drops the cents of whole amounts and puts the minus sign
 * before the dollar sign, while formatCurrencyFixed keeps two decimals.
 */
package com.calvavex.simple.util

import org.junit.Assert.assertEquals
import org.junit.Test

class CurrencyFormatterTest {

    @Test
    fun wholeAmountsDropTheCentsAndNegativesLeadWithTheSign() {
        assertEquals("$12", CurrencyFormatter.formatAmount(12.0))
        assertEquals("$12.50", CurrencyFormatter.formatAmount(12.5))
        assertEquals("-$5", CurrencyFormatter.formatAmount(-5.0))
        assertEquals("$12.00", CurrencyFormatter.formatCurrencyFixed(12.0))
    }
}

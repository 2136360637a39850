/*
 * A single callback carrying the chosen payer's data.
 */
package callbacks

import com.calvavex.simple.response.InsuranceProviderNameData

/**
 * Host of the payer search: receives the payer the user picked.
 */
interface ActivityCallbacks {
    fun onInsurancePayerSelected(data: InsuranceProviderNameData)
}

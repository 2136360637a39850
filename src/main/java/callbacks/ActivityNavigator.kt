/*
 * A single callback that hands over the edited primary insured data.
 */
package callbacks

import com.calvavex.simple.module.clientinsurance.base.model.PrimaryInsuredData

/**
 * Host of the primary insured form: receives the edited data.
 */
interface ActivityNavigator {
    fun onPrimaryInsuredDataChanged(data: PrimaryInsuredData)
}

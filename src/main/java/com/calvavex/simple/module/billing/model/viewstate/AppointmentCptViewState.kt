/*
 * Describes one editable service-code row of the billing screen, parcelable and shown under a
 * fixed section header, with its charge derived from its fields.
 */
package com.calvavex.simple.module.billing.model.viewstate

import android.os.Parcelable
import com.calvavex.simple.adapter.base.IdentifiableItem
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppointmentCptViewState(
    val userCanEditBilling: Boolean,
    var hashedId: String? = null,
    var code: String = "",
    var ratePerUnit: Double = 0.0,
    var rate: Double? = null,
    var codeDescription: String? = null,
    var numberOfUnits: Double = 1.0,
    var unitBillingEnabled: Boolean = false,
    var modifiersEnabled: Boolean = false,
    var isNewAppointment: Boolean = false,
    var shouldShowCoinsuranceWarning: Boolean = false,
    var modifiers: MutableList<String?> = mutableListOf()
) : SectionHeaderAdapter.HeaderTitleProvider, Parcelable, IdentifiableItem {

    override val headerTitle = "Service Code"

    /**
     * Evaluated once at construction, so changing code later leaves id unchanged.
     */
    override val id = code.hashCode()

    /**
     * An explicit rate wins; otherwise ratePerUnit times numberOfUnits, e.g. 40.0 × 1.5 gives
     * 60.0.
     */
    fun calculatedRate() = rate ?: (ratePerUnit * numberOfUnits)
}

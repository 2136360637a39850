package modifierargs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Arguments of the billing modifiers screen: the service code and its current modifiers.
 */
@Parcelize
data class BillingModifiersBundle(val targetCptCode: String, val modifiers: List<String?>) : Parcelable

/*
 * A parcelable Realm record for one CPT charge on an appointment, holding the code, rate inputs,
 * unit count and up to four modifiers.
 */
package com.calvavex.simple.module.billing.model

import android.os.Parcelable
import io.realm.RealmObject
import kotlinx.android.parcel.Parcelize

@Parcelize
open class AppointmentCpt(
        var code: String = "",
        var hashedId: String? = null,
        var ratePerUnit : Double = 0.0,
        var rate: Double? = null,
        var description: String? = null,
        var numberOfUnits: Double = 1.0,
        var unitBillingEnabled: Boolean = false,
        var modifierOne: String? = null,
        var modifierTwo: String? = null,
        var modifierThree: String? = null,
        var modifierFour: String? = null
): RealmObject(), Parcelable {

	/**
	 * An explicit rate wins and unitBillingEnabled is not checked; otherwise the result is
	 * ratePerUnit times numberOfUnits, e.g. 40.0 × 2.5 = 100.0.
	 */
	fun calculatedRate(): Double {
		return rate ?: (ratePerUnit * numberOfUnits)
	}
}

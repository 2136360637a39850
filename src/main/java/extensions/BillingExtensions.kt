package extensions

import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ClientInsuranceInfo
import com.calvavex.simple.model.realm.InsuranceType
import com.calvavex.simple.model.realm.isPrimary

/**
 * The client's first insurance of type primary, or null when it has none.
 */
fun Client.primaryInsurance(): ClientInsuranceInfo? =
    insuranceInfos.firstOrNull { InsuranceType.from(it.type).isPrimary }

/**
 * The given percentage of this amount, e.g. 20% of 150.0 is 30.0.
 */
fun Double.percentOf(percent: Double): Double = this * percent / 100.0

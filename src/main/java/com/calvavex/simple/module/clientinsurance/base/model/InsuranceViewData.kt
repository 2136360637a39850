/*
 * Carries editable insurance plan details as a Parcelable; every field is a var, and only
 * clientResponsibilityType lacks a default, so every caller must pass it.
 */
package com.calvavex.simple.module.clientinsurance.base.model

import android.os.Parcelable
import com.calvavex.simple.model.realm.ClientInsuranceResponsibilityType
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InsuranceViewData(
        var groupId: String? = null,
        var planId: String? = null,
        var memberId: String? = null,
        var phone: String? = null,
        var fax: String? = null,
        var employeerSchool: String? = null,
        var coPay: Double = 0.0,
        var clientResponsibilityType: ClientInsuranceResponsibilityType?,
        var deductible: Double = 0.0,
        var practiceId: Int = 0
) : Parcelable

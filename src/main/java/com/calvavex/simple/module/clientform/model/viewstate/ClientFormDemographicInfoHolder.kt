/*
 * Parcelable holder for a client's demographic answers. Every field is mutable and defaults to
 * null or false, so an empty instance can be created and then filled one field at a time.
 */
package com.calvavex.simple.module.clientform.model.viewstate

import android.os.Parcelable
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ClientFormDemographicInfoHolder(var birthday: Date? = null,
                                           var employmentStatus: String? = null,
                                           var gender: String? = null,
                                           var sex: String? = null,
                                           var genderInfo: String? = null,
                                           var raceEthnicities: MutableList<String>? = null,
                                           var raceEthnicityDetails: String? = null,
                                           var preferredLanguage: String? = null,
                                           var dateFirstSeen: Date? = null,
                                           var referredBy: String? = null,
                                           var note: String? = null,
                                           var relationshipStatus: String? = null,
                                           var isCouple: Boolean = false) : Parcelable

/*
 * Mirrors the fields of ClientInsuranceDocument in a Parcelable data class; @Parcelize generates
 * the parceling code, so instances can go into Intents or Bundles.
 */
package com.calvavex.simple.model.realm

import android.os.Parcelable
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ClientInsuranceDocumentViewState(
        var externalId: Int = 0,
        var createdAt: Date? = null,
        var updatedAt: Date? = null,
        var clientId: Int = 0,
        var name: String = "",
        var documentMimeType: String = ""): Parcelable

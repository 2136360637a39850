/*
 * Holds one stored document's metadata, as read from JSON by Gson and passed between Android
 * components.
 */
package com.calvavex.simple.module.clientstoreddocs.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import kotlinx.android.parcel.Parcelize

@Parcelize data class StoredDocument(
    @SerializedName("id") val externalId: Int = 0,
    val createdAt: Date?,
    val updatedAt: Date?,
    val include: Boolean = false,
    val clientId: Int = 0,
    val name: String?,
    val documentMimeType: String?
) : Parcelable, Serializable

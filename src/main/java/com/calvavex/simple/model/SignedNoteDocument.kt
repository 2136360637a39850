/*
 * Serializable signed note document, whose JSON "id" is read into externalId.
 */
package com.calvavex.simple.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SignedNoteDocument(@SerializedName("id") val externalId: Int = 0, val name: String, val date: String): Serializable

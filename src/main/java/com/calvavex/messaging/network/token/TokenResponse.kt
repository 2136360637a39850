/*
 * Reply body of the tokens endpoint.
 */
package com.calvavex.messaging.network.token

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking for Gson.
 */
@Keep
data class TokenResponse(
    @SerializedName("token")
    val token: String
)

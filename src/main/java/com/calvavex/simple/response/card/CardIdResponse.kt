/*
 * Wraps a resource id read from the data key of a response.
 */
package com.calvavex.simple.response.card

import com.google.gson.annotations.SerializedName
import com.calvavex.simple.response.NetworkItemWithId

class CardIdResponse(
    @SerializedName("data") val data: NetworkItemWithId
)

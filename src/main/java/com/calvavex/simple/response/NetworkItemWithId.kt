/*
 * Gson model that holds only the id of a resource.
 */
package com.calvavex.simple.response

import com.google.gson.annotations.SerializedName

class NetworkItemWithId(
    @SerializedName("id") val id: String
)

/*
 * Holds one questionnaire read from JSON by Gson, with the JSON id stored in externalId. Only
 * externalId can be changed by other code.
 */
package com.calvavex.simple.module.intakedocuments.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class Questionnaire: Serializable {

    @SerializedName("id")
    var externalId: Int = 0

    var name: String? = null
        private set

    var include: Boolean = false
        private set

    var updatedAt: Date? = null
        private set

    var createdAt: Date? = null
        private set

}

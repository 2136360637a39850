/*
 * Status text and update time for one document; it counts as enabled only when the status is
 * exactly "completed".
 */
package com.calvavex.simple.module.intakedocuments.model

import java.io.Serializable
import java.util.Date

class DocumentStatus : Serializable {

    var status: String? = null

    var updatedAt: Date? = null

    fun isEnabled() = status == "completed"
}

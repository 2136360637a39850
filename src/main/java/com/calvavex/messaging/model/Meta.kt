/*
 * Holds record_count from a response's meta object, or 0 when absent.
 */
package com.calvavex.messaging.model

import com.squareup.moshi.Json

class Meta {
    @Json(name = "record_count") var recordCount: Int = 0
}

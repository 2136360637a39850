/*
 * Mutable touch sample: timestamp defaults to 0, position and size optional.
 */
package com.jalvafen.api.analytics.model

data class TouchCoordinate(
    var timeStamp: Long = 0,
    var x: Double? = null,
    var y: Double? = null,
    var height: Int? = null,
    var width: Int? = null
)

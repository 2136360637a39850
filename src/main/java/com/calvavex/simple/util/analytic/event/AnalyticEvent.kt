/*
 * The contract each analytics event follows: a name plus a property map for the tracker.
 */
package com.calvavex.simple.util.analytic.event

/**
 * An event sent to product analytics: a name and its properties, none by default.
 */
interface AnalyticEvent {
    val eventName: String

    val properties: Map<String, Any?>
        get() = emptyMap()

    /** For events written in Java, which cannot inherit the default above. */
    object AnalyticEventDefaults {
        // @JvmStatic lets a Java event return AnalyticEventDefaults.defaultProperties(this) from
        // its own getter.
        @JvmStatic
        fun defaultProperties(event: AnalyticEvent): Map<String, Any?> = emptyMap()
    }
}

/*
 * Declares module-internal string constants in this converter package, each holding a value
 * identical to its own name. The identical values let any of these keys be logged or compared as a
 * plain string. Any code that reads them must use exactly these values, since nothing else here
 * maps or validates them.
 */
package com.calvavex.simple.model.converter

/**
 * Only this key spells out its String type; the rest infer it from their literal.
 */
internal const val CONTEXT_CLIENT_TYPE: String = "CONTEXT_CLIENT_TYPE"

internal const val CONTEXT_STATUS = "CONTEXT_STATUS"

internal const val CONTEXT_NAME = "CONTEXT_NAME"

internal const val CONTEXT_PRIMARY_CLINICIAN = "CONTEXT_PRIMARY_CLINICIAN"

internal const val CONTEXT_SECONDARY_CLINICIAN = "CONTEXT_SECONDARY_CLINICIAN"

internal const val CONTEXT_LOCATION = "CONTEXT_LOCATION"

internal const val CONTEXT_DEMOGRAPHICS_INFO = "CONTEXT_DEMOGRAPHICS_INFO"

internal const val CONTEXT_EMAIL = "CONTEXT_EMAIL"

internal const val CONTEXT_PHONE = "CONTEXT_PHONE"

internal const val CONTEXT_ADDRESS = "CONTEXT_ADDRESS"

internal const val CONTEXT_ADD_EMERGENCY_CONTACT = "CONTEXT_ADD_EMERGENCY_CONTACT"

internal const val CONTEXT_EMERGENCY_CONTACT = "CONTEXT_EMERGENCY_CONTACT"

internal const val CONTEXT_COUPLE_CLIENT_1 = "CONTEXT_COUPLE_CLIENT_1"

internal const val CONTEXT_COUPLE_CLIENT_2 = "CONTEXT_COUPLE_CLIENT_2"

internal const val CONTEXT_INTAKE = "CONTEXT_INTAKE"

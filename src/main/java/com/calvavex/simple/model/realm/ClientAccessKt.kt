/*
 * Finds an enum constant by exact, case-sensitive name, returning null instead of throwing.
 */
package com.calvavex.simple.model.realm

inline fun <reified T : Enum<*>> enumValueOrNull(name: String): T? {
    return T::class.java.enumConstants.firstOrNull { it.name == name }
}

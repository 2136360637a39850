/*
 * Maps raw scope strings to constants, with UNKNOWN as the fallback.
 */
package com.calvavex.messaging.model

enum class ContactScope(val `value`: String) {
  CLIENT("Client"),
  CONTACT("Contact"),
  TEAM("User"),
  UNKNOWN("");

  /**
   * Only CLIENT and TEAM pass; CONTACT and UNKNOWN do not.
   */
  fun isValid(): Boolean {
    return when (this) {
      CLIENT -> true
      TEAM -> true
      else -> false
    }
  }

  companion object {
    /**
     * Exact, case-sensitive match; null or unmatched input gives UNKNOWN.
     */
    fun from(string: String?): ContactScope {
      return values().find { it.`value` == string } ?: UNKNOWN
    }
  }
}

/*
 * Holds a user's profile and messaging flags, with every field defaulting to empty, zero, false or
 * null so an instance can be built with no arguments.
 */
package com.calvavex.simple.module.settings.model

data class UserSettings(
  val distinctId: String = "",
  val affiliateCode: String = "",
  val firstName: String = "",
  val lastName: String = "",
  val email: String = "",
  val userId: Int = 0,
  val unreadRemindersCount: Int = 0,
  val unreadConversationsCount: Int = 0,
  val supportsPsychotherapy: Boolean = false,
  val messagingWithClientsEnabled: Boolean = false,
  val profileImage: String? = null
) {

  /**
   * Returns initials only when both names are non-empty, otherwise an empty string. For example,
   * "Ann" and "Lee" give "AL".
   */
  val userInitials: String
    get() = when {
      firstName.isNotEmpty() && lastName.isNotEmpty() -> {
        firstName.first().toString() + lastName.first().toString()
      }
      else -> ""
    }

}

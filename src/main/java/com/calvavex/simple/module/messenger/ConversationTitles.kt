package com.calvavex.simple.module.messenger

import com.calvavex.messaging.model.ContactScope
import com.calvavex.simple.R
import com.calvavex.simple.model.realm.MessagingConversation
import com.calvavex.simple.model.realm.MessagingProfile
import com.calvavex.simple.util.stringprovider.StringResources

/**
 * Builds the display title for a conversation from the external scope of
 * its first user other than the current profile.
 */
fun titleFor(
    conversation: MessagingConversation,
    profile: MessagingProfile?,
    stringProvider: StringResources
): String = buildHeaderTitle(conversation, profile, stringProvider)

/**
 * Any scope other than CLIENT, CONTACT or TEAM gives 0, which is never a valid Android resource id.
 */
fun scopeTitleRes(scope: ContactScope): Int = when (scope) {
    ContactScope.CLIENT, ContactScope.CONTACT -> R.string.clients_and_contacts_title
    ContactScope.TEAM -> R.string.team
    else -> 0
}

private fun buildHeaderTitle(
    conversation: MessagingConversation,
    profile: MessagingProfile?,
    stringProvider: StringResources
): String {
    // Uses the first user that is not the current profile, or simply the first user if profile is
    // null. With no such user, an empty string is passed to ContactScope.from.
    val externalScope = conversation.users
        .firstOrNull { it.userId != profile?.profileId }
        ?.externalScope

    val scope = ContactScope.from(externalScope.orEmpty())
    val titleRes = scopeTitleRes(scope)
    return if (titleRes == 0) "" else stringProvider.formatStrings(titleRes)
}

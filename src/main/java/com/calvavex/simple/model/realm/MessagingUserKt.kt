/*
 * Maps a network User to a MessagingUser, marking SystemUser instances as system users. It also
 * maps back to a bare User that carries only the id.
 */
package com.calvavex.simple.model.realm

import com.calvavex.messaging.model.SystemUser
import com.calvavex.messaging.model.User

fun User.asRealmObject(): MessagingUser {
    return MessagingUser().also {
        it.userId = id
        it.name = name
        it.externalScope = externalScope
        it.externalId = externalId
        it.organizationId = organizationId
        it.isSystemUser = this is SystemUser
    }
}

fun MessagingUser.toShortUser(): User = User().also { it.id = userId }

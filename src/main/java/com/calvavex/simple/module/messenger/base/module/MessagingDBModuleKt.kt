/*
 * Registers a Kodein DI module that builds the messaging database objects as singletons, so each
 * one is created once per container, on first request, and then shared. The settings feed the
 * config provider, and every other dependency is looked up in the container by its constructor
 * parameter type.
 */
package com.calvavex.simple.module.messenger.base.module

import settings.AppSettings
import com.calvavex.simple.module.messenger.base.db.MessagingConversationDAO
import com.calvavex.simple.module.messenger.base.db.MessagingDaoHolder
import com.calvavex.simple.module.messenger.base.db.MessagingMessageDAO
import com.calvavex.simple.module.messenger.base.db.MessagingProfileDAO
import com.calvavex.simple.module.messenger.base.db.MessagingRealmStack
import com.calvavex.simple.module.messenger.base.db.RealmConfigProvider
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

fun messagingDatabaseModule() = DI.Module("Messaging Database") {

    // AppSettings is not bound in this module, so the container that includes it must supply one,
    // or resolving this binding fails.
    bind<RealmConfigProvider>() with singleton { RealmConfigProvider(instance<AppSettings>()) }

    bind<MessagingRealmStack>() with singleton { MessagingRealmStack(instance()) }

    bind<MessagingConversationDAO>() with singleton { MessagingConversationDAO(instance()) }

    bind<MessagingMessageDAO>() with singleton { MessagingMessageDAO(instance()) }

    bind<MessagingProfileDAO>() with singleton { MessagingProfileDAO(instance()) }

    // Each instance() call resolves by the type of its named parameter, so the holder gets the
    // same shared singletons the container binds for those types.
    bind<MessagingDaoHolder>() with singleton {
        MessagingDaoHolder(
            realmStack = instance(),
            conversationDAO = instance(),
            messageDAO = instance(),
            profileDAO = instance()
        )
    }
}

/*
 * Registers a Kodein module that builds a ConversationRepository for a given conversation id.
 */
package com.calvavex.simple.module.messenger.base.module

import com.calvavex.simple.module.messenger.conversation.pagination.ConversationRepository
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance

fun createConversationModule(): DI.Module {
    return DI.Module("ConversationModule") {
        // A factory binding, so each lookup with an id creates a new repository, and the other
        // dependencies are resolved from the container.
        bind<ConversationRepository>() with factory { conversationId: String ->
            ConversationRepository(
                conversationId = conversationId,
                apiManager = instance(),
                daoProvider = instance(),
                stringProvider = instance()
            )
        }
    }
}

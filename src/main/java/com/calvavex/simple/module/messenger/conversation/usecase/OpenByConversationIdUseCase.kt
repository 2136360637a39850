package com.calvavex.simple.module.messenger.conversation.usecase

import com.calvavex.messaging.model.Contact
import com.calvavex.messaging.network.IMessagingApiManager
import com.calvavex.simple.model.User
import com.calvavex.simple.module.clientform.util.clientAccess
import com.calvavex.simple.module.messenger.base.db.MessagingDAOProvider
import com.calvavex.simple.module.messenger.base.network.IMessagingError

import ef.m_2

import org.kodein.di.b
import org.kodein.di.u_2
import org.kodein.type.d_2
import org.kodein.type.q_2

/**
 * Emits the conversation id once it is ready to open.
 */
class OpenByConversationIdUseCase(
    kodein: u_2,
    private val conversationId: String
) : UseCase(kodein) {

    private val apiManager: IMessagingApiManager by kodein.b(
        d_2(q_2.e(object : org.kodein.type.m_2<IMessagingApiManager>() {}.superType), IMessagingApiManager::class.java),
        null
    )
    val messagingDAO: MessagingDAOProvider by kodein.b(
        d_2(q_2.e(object : org.kodein.type.m_2<MessagingDAOProvider>() {}.superType), MessagingDAOProvider::class.java),
        null
    )
    private val messagingError: IMessagingError by kodein.b(
        d_2(q_2.e(object : org.kodein.type.m_2<IMessagingError>() {}.superType), IMessagingError::class.java),
        null
    )
    private val user: User by kodein.b(
        d_2(q_2.e(object : org.kodein.type.m_2<User>() {}.superType), User::class.java),
        null
    )

    override fun buildUseCaseObservable(): m_2<String> {
        val messagingDAO = messagingDAO

        val profile = messagingDAO.getProfileDAO().getProfile()
        val conversation = messagingDAO.getConversationDAO().getConversation(conversationId)

        // A null conversation fails both checks, so an unknown id is emitted unchanged, as is any
        // active, enabled conversation.
        return if (conversation?.inactive == true || conversation?.disabled == true) {
            // More than one other participant means the conversation is with a couple
            val isCouple = conversation.users.filter { it.userId != profile?.profileId }.size > 1

            // Only the other participants are fetched; with a null profile nobody is filtered out.
            // The fetched users are dropped and only the id is emitted, while errors are reported
            // with the couple and access flags but still reach the subscriber.
            apiManager.fetchUsers(conversation.users.filter { it.userId != profile?.profileId }.map { user ->
                Contact().apply {
                    externalId = user.externalId
                    externalScope = user.externalScope
                    organizationId = user.organizationId
                }
            }).flatMap { m_2.just(conversationId) }
                .doOnError { error -> messagingError.handleError(error, isCouple, user.clientAccess()) }
        } else {
            m_2.just(conversationId)
        }
    }
}

/*
 * Turns a conversation id into an observable that emits that same id, first fetching the other
 * participants through the messaging API when the stored conversation is inactive or disabled. The
 * profile and conversation are read from the DAO provider while the observable is built, so those
 * reads run on the calling thread rather than the io scheduler.
 */
package com.calvavex.simple.module.messenger.conversation.usecase

import com.calvavex.messaging.model.Contact
import com.calvavex.messaging.network.IMessagingApiManager
import com.calvavex.simple.model.User
import com.calvavex.simple.module.clientform.util.hasFrontDeskRole
import com.calvavex.simple.module.messenger.base.db.MessagingDAOProvider
import com.calvavex.simple.module.messenger.base.network.IMessagingError
import io.reactivex.Observable
import org.kodein.di.DIAware
import org.kodein.di.instance

class OpenByConversationIdUseCase(
    kodein: DIAware,
    private val conversationId: String
) : UseCase(kodein) {

    private val apiManager: IMessagingApiManager by kodein.instance()
    val messagingDAO: MessagingDAOProvider by kodein.instance()
    private val messagingError: IMessagingError by kodein.instance()
    private val user: User by kodein.instance()

    override fun buildUseCaseObservable(): Observable<String> {
        val messagingDAO = messagingDAO

        val profile = messagingDAO.profileDAO.getProfile()
        val conversation = messagingDAO.conversationDAO.getConversation(conversationId)

        // A conversation missing from the DAO is neither inactive nor disabled, so it takes the
        // else branch and the id is emitted unchanged.
        return if (conversation?.inactive == true || conversation?.disabled == true) {
            // More than one other participant means the conversation is with a couple
            val isCouple = conversation.users.filter { it.userId != profile?.profileId }.size > 1

            // A null profile makes the filter compare against null, so every participant is then
            // sent as a contact.
            apiManager.fetchUsers(conversation.users.filter { it.userId != profile?.profileId }.map { user ->
                Contact().apply {
                    externalId = user.externalId
                    externalScope = user.externalScope
                    organizationId = user.organizationId
                }
            }).flatMap { Observable.just(conversationId) }
                .doOnError { error -> messagingError.handleError(error, isCouple, user.hasFrontDeskRole) }
        } else {
            Observable.just(conversationId)
        }
    }
}

/*
 * Fetches a contact and registers it, or each member of its couple, as a messaging user with
 * document cleared. It then creates a conversation for those users and emits the id of the first
 * conversation returned. The chain keeps its state in instance fields: it records whether a couple
 * was used and the Realm copies of the created users. The error path reads both.
 */
package com.calvavex.simple.module.messenger.conversation.usecase

import com.calvavex.messaging.network.IMessagingApiManager
import com.calvavex.simple.model.User
import com.calvavex.simple.model.realm.MessagingUser
import com.calvavex.simple.model.realm.asRealmObject
import com.calvavex.simple.module.clientform.util.hasFrontDeskRole
import com.calvavex.simple.module.messenger.base.network.IMessagingError
import com.calvavex.simple.module.messenger.conversation.usecase.exceptions.ConversationNotCreated
import io.reactivex.Observable
import org.kodein.di.DIAware
import org.kodein.di.instance

class CreateByContactIdUseCase(
    kodein: DIAware,
    private val contactId: String
) : UseCase(kodein) {

    private val apiManager: IMessagingApiManager by kodein.instance()
    private val messagingError: IMessagingError by kodein.instance()
    private val user: User by kodein.instance()

    /**
     * Both fields are set part-way through the chain and read by the error handler and
     * ConversationNotCreated. A failure before a field is set reports the value it held before.
     */
    private var couple = false
    private var users: List<MessagingUser> = listOf()

    /**
     * defer builds the chain only on subscription, so each subscriber triggers a new fetch and new
     * creation calls.
     */
    override fun buildUseCaseObservable(): Observable<String> = Observable.defer { createContactConversation() }

    /**
     * Users are stored before createConversation runs. If the returned list is empty, the chain
     * fails with ConversationNotCreated carrying those users, and doOnError passes the couple flag
     * and front-desk role to messagingError.
     */
    private fun createContactConversation(): Observable<String> = apiManager.getContact(contactId)
        .flatMap { contact ->
            Observable.defer {
                // An empty couple list means a single contact, sent alone.
                if (contact.couple().isEmpty()) {
                    couple = false
                    contact.document = null
                    apiManager.createUsers(listOf(contact))
                } else {
                    couple = true
                    // Each couple member has its document cleared in place before the whole couple
                    // is sent in one createUsers call.
                    apiManager.createUsers(contact.couple().map { coupleContact ->
                        coupleContact.document = null
                        return@map coupleContact
                    })
                }
            }
        }
        .doOnNext { users = it.map { messagingUser -> messagingUser.asRealmObject() } }
        .flatMap { apiManager.createConversation(it.map { messagingUser -> messagingUser.id }) }
        .flatMap { conversations -> if (conversations.isNotEmpty()) Observable.just(conversations.first().id) else Observable.error(ConversationNotCreated(users)) }
        .doOnError { messagingError.handleError(it, couple, user.hasFrontDeskRole) }
}

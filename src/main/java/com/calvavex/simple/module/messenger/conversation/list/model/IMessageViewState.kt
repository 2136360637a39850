/*
 * Shared contract for message rows in the conversation list; being Serializable, every field an
 * implementation adds takes part in Java serialization.
 */
package com.calvavex.simple.module.messenger.conversation.list.model

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import java.io.Serializable
import messaging.ConversationMember

interface IMessageViewState : SectionHeaderAdapter.HeaderTitleProvider, Serializable {
    val messageId: String
    val content: String
    val user: ConversationMember
    val createdAt: Long
    /**
     * Nullable here, but all four row classes in this package override it as non-null String.
     */
    override val headerTitle: String?
}

/*
 * Stored messaging profile keyed by profileId, with open properties as Realm requires. asViewState
 * uses its id to leave the current user out of member lists.
 */
package com.calvavex.simple.model.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

open class MessagingProfile : RealmObject(), Serializable {
    @PrimaryKey
    open var profileId: String? = null

    open var name: String? = null
    open var pushNotificationsEnabled: Boolean = false
    open var isSuperUser: Boolean = false
    /**
     * Filled from the network profile, with a null list stored as an empty RealmList.
     */
    open var unreadConversationIds: RealmList<String> = RealmList()
    open var isAwayMessageEnabled: Boolean = false
    open var awayMessageContent: String = ""
}

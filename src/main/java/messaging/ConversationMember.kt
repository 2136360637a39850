package messaging

import java.io.Serializable

/**
 * A conversation member as the message and conversation rows show it: the messaging user id and
 * the display name. Serializable because the view states that hold it are.
 */
data class ConversationMember(val userId: String?, val name: String) : Serializable {
    /** The member's user id, read under the name the cells use. */
    val id: String?
        get() = userId
}

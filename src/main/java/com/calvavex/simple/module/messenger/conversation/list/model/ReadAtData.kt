/*
 * One user's read flag and read time for a sent message.
 */
package com.calvavex.simple.module.messenger.conversation.list.model

data class ReadAtData(val isRead: Boolean, val userId: String, val readAt: Long)

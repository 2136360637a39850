/*
 * One member's read record, whose presence alone marks the message read.
 */
package com.calvavex.simple.module.messenger.conversation.list.model

data class ReadMembershipsData(val userId: String, val readAt: Long)

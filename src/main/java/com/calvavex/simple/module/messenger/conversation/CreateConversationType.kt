/*
 * Parcelled by constant name, so renaming a constant breaks existing args.
 */
package com.calvavex.simple.module.messenger.conversation

enum class CreateConversationType {
	CLIENT_ID,
	CONTACT_ID,
	CONVERSATION_ID
}

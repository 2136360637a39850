/*
 * A NetworkRequest that carries only the id of its target conversation.
 */
package com.calvavex.simple.module.messenger.base.network

class ReadAction(val conversationId: String) : NetworkRequest()

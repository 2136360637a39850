package com.calvavex.simple.module.messenger.base.network

/** The name SimplePresenter injects SocketConnection (MessagingWebSocketManager) under. */
typealias IMessagingWebSocketManager = SocketConnection

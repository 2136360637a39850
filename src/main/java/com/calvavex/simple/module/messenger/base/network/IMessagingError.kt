package com.calvavex.simple.module.messenger.base.network

/** The name the conversation use cases inject ErrorHandler under. */
typealias IMessagingError = ErrorHandler

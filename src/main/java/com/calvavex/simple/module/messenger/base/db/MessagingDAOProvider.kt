package com.calvavex.simple.module.messenger.base.db

/** The name presenters and use cases inject MessagingDaoHolder under. */
typealias MessagingDAOProvider = MessagingDaoHolder

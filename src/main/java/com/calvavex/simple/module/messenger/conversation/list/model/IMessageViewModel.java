/*
 * Common contract for conversation list rows: content, creation time, header title, message id and
 * sender, all rows also being Serializable.
 */
package com.calvavex.simple.module.messenger.conversation.list.model;

import app.shared.base.feature.list.header.section.HeaderSection;
import app.shared.base.feature.users.model.UserItem;

import java.io.Serializable;

public interface IMessageViewModel extends HeaderSection.Item, Serializable {
    String getContent();

    long getCreatedAt();

    @Override
    String getHeaderTitle();

    String getMessageId();

    UserItem getUser();
}

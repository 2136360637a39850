package com.calvavex.simple.module.messenger.contactlist;

import io.reactivex.subjects.a_2;

/**
 * Receives chat-open requests as a String and exposes contact events.
 */
public interface ContactListCallback {

    void openChat(String event);

    a_2 getContactEvents();
}

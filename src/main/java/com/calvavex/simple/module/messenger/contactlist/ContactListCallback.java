/*
 * Opens a chat from a string event and exposes contact events as a BehaviorSubject.
 */
package com.calvavex.simple.module.messenger.contactlist;

import io.reactivex.subjects.BehaviorSubject;

public interface ContactListCallback {

    void openChat(String event);

    BehaviorSubject<String> getContactEvents();
}

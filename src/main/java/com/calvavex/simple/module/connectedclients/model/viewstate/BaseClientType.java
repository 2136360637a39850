/*
 * Names the two kinds of base client entry, CLIENT and CONTACT.
 */
package com.calvavex.simple.module.connectedclients.model.viewstate;

public enum BaseClientType {
    CLIENT,
    CONTACT
}

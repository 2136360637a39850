/*
 * Kinds of record a client form can edit, each with a display title.
 */
package com.calvavex.simple.module.clientform.model.viewstate

enum class ThisType(val title: String) {
    ADULT("Adult"),
    MINOR("Minor"),
    COUPLE("Couple"),
    CONTACT("CONTACT");
}

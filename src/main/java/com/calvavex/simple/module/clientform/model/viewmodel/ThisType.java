/*
 * Lists four client kinds, each with a display title; CONTACT's title is all capitals, unlike the
 * other three.
 */
package com.calvavex.simple.module.clientform.model.viewmodel;

import org.jetbrains.annotations.NotNull;

public enum ThisType {
    ADULT("Adult"),
    MINOR("Minor"),
    COUPLE("Couple"),
    CONTACT("CONTACT");

    @NotNull
    public final String title;

    ThisType(String title) {
        this.title = title;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

}

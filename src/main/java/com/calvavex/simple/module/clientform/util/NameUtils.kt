/*
 * Builds display strings from name parts, treating null and empty parts as absent and joining the
 * rest with single spaces.
 */
package com.calvavex.simple.module.clientform.util

import app.extensions.uppercase
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.model.realm.ContactObject

/**
 * Helpers for rendering initials, display names, and joining first/last name parts.
 */
fun initialsOf(firstName: String?, lastName: String?): String {
    val parts = buildList {
        if (!firstName.isNullOrEmpty()) add(firstName.first())
        if (!lastName.isNullOrEmpty()) add(lastName.first())
    }
    // A null last name leaves only the first name's initial, and when both names are empty the
    // result is an empty string.
    return parts.joinToString(separator = "").trim().uppercase()
}

/**
 * A whitespace-only part such as " " passes the isNotEmpty filter and is kept.
 */
fun joinNonBlank(first: String?, second: String?): String =
    listOf(first.orEmpty(), second.orEmpty())
        .filter { it.isNotEmpty() }
        .joinToString(" ")

/**
 * Couple records use firstName alone and fall back to lastName; other types put nickname ahead of
 * firstName, and either one is followed by lastName.
 */
fun Client.clientDisplayName(): String = when (thisType) {
    "ClientCouple" -> firstName ?: lastName.orEmpty()
    else -> {
        val nickname = this.nickname
        if (!nickname.isNullOrEmpty()) {
            joinNonBlank(this.nickname, lastName)
        } else {
            joinNonBlank(firstName, lastName)
        }
    }
}

fun ContactObject.contactFullName(): String =
    joinNonBlank(contactPreferredName(), lastName)

/**
 * A non-empty nickname wins; otherwise firstName is used, and null gives an empty string.
 */
fun ContactObject.contactPreferredName(): String =
    (if (nickname.isNullOrEmpty()) firstName else nickname).orEmpty()

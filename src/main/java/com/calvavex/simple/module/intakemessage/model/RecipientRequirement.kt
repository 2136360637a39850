/*
 * Pairs a requirement string with optional client hashed id, name, initials and email, and is
 * Serializable.
 */
package com.calvavex.simple.module.intakemessage.model

import java.io.Serializable

class RecipientRequirement(val requirement: String, val accessClientHashedId: String?, val accessClientName: String?, val accessClientInitials: String?, val clientEmail: String?):
    Serializable

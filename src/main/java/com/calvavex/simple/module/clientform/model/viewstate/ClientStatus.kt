/*
 * Lifecycle states of a client, each with a lowercase status string.
 */
package com.calvavex.simple.module.clientform.model.viewstate

enum class ClientStatus(val status: String) {
    ACTIVE("active"),
    PROSPECTIVE("prospective"),
    ARCHIVED("archived"),
    INACTIVE("inactive")
}

/*
 * Bundles the title and view state for a client form screen with flags for showing contacts and
 * billing and for editing billing.
 */
package com.calvavex.simple.module.clientform.model

import com.calvavex.simple.module.clientform.model.viewstate.ClientFormViewState

data class ClientFormScreenInfo(val title: String,
                                val clientFormViewState: ClientFormViewState,
                                val showContacts: Boolean,
                                val showBilling: Boolean,
                                val canEditBilling: Boolean)

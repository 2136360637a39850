/*
 * Pairs a section header title with a client status, giving the section header adapter a title
 * while remaining Serializable.
 */
package com.calvavex.simple.model

import com.calvavex.simple.module.clientform.model.viewstate.ClientStatus
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import java.io.Serializable

data class ClientStatusViewState(override val headerTitle: String, val status: ClientStatus) : SectionHeaderAdapter.HeaderTitleProvider, Serializable

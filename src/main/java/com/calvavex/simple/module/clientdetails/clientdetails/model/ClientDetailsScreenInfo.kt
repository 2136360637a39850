/*
 * Pairs a list of HeaderTitleProvider rows with the isDetailsLoaded flag in one immutable data
 * class.
 */
package com.calvavex.simple.module.clientdetails.clientdetails.model

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter

data class ClientDetailsScreenInfo(val clientDetailsList: List<SectionHeaderAdapter.HeaderTitleProvider>,
                                   val isDetailsLoaded: Boolean)

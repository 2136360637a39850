/*
 * Row state that SectionHeaderAdapter can group through HeaderTitleProvider; only headerTitle,
 * title and value must be given, and every other field has a default, such as an empty context and
 * meta map.
 */
package com.calvavex.simple.module.clientdetails.clientdetails.model

import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter

class ClientFormItemState(override val headerTitle: String?,
                          val title: String?,
                          val value: String?,
                          val leaveTextMessage: Boolean? = null,
                          val leaveVoiceMessage: Boolean? = null,
                          val leamEmailMessage: Boolean? = null,
                          val itemsCount: Int = 0,
                          val context: String = "",
                          val error: Boolean = false,
                          val enabled: Boolean = true,
                          val meta: Map<String, Any> = emptyMap(),
                          val arrowEnabled: Boolean = true) :SectionHeaderAdapter.HeaderTitleProvider{

}

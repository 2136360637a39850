/*
 * Groups client email entries under a header, defaulting to "Contact Info".
 */
package com.calvavex.simple.module.clientform.view.adapter

import com.calvavex.simple.module.clientformemails.model.ClientFormEmailState

class EmailGroupHolder(groupName: String = "Contact Info") : ClientGroupHolder<ClientFormEmailState>(groupName)

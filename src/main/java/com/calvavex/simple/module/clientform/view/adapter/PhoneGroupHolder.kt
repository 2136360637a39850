/*
 * Groups client phone entries under a header, defaulting to "Contact Info".
 */
package com.calvavex.simple.module.clientform.view.adapter

import com.calvavex.simple.module.clientformphones.model.ClientFormPhoneState

class PhoneGroupHolder(groupName: String = "Contact Info") : ClientGroupHolder<ClientFormPhoneState>(groupName)

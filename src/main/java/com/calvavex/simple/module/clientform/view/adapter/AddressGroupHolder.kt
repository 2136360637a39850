/*
 * Groups client address form entries under a section header, defaulting to "Contact Info".
 */
package com.calvavex.simple.module.clientform.view.adapter

import com.calvavex.simple.module.clientformaddresses.model.ClientFormAddressState

class AddressGroupHolder(groupName: String = "Contact Info") : ClientGroupHolder<ClientFormAddressState>(groupName)

/*
 * Groups client relationship entries under a section header, defaulting to "Contact Info".
 */
package com.calvavex.simple.module.clientform.view.adapter

import com.calvavex.simple.module.clientformrelationship.model.ClientFormRelationshipViewState

class ClientRelationshipHolder(groupName: String = "Contact Info") : ClientGroupHolder<ClientFormRelationshipViewState>(groupName)

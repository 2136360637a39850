/*
 * Groups emergency contacts under the "Emergency contact" header.
 */
package com.calvavex.simple.module.clientform.view.adapter

import com.calvavex.simple.module.clientform.model.viewstate.ContactViewState

class EmergencyContactGroupHolder : ClientGroupHolder<ContactViewState>("Emergency contact")

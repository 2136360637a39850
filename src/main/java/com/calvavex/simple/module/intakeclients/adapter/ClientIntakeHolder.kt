/*
 * Mutable state for one client row, shared by the cell and the presenter. The cell writes
 * sendIntakeChecked back into it, and the size of documentIdsToInclude becomes the cell's document
 * count.
 */
package com.calvavex.simple.module.intakeclients.adapter

data class ClientIntakeHolder(val id: Int,
                              val name: String,
                              val email: String?,
                              var isEnabled: Boolean,
                              var sendIntakeChecked: Boolean,
                              var status: String = "",
                              val documentIdsToInclude: MutableSet<Int> = mutableSetOf(),
                              var intakeMessage: String? = null,
                              var intakeMessageWithDocs: String? = null,
                              var documentsEnabled: Boolean = true)

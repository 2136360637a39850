/*
 * Carries the intake switch state and the client's treatment and existence flags; its null header
 * gives it no section title.
 */
package com.calvavex.simple.module.clientform.view.adapter

import java.io.Serializable

class ClientFormIntakeSwitcherHolder(
    var inActiveTreatment: Boolean? = true,
    var isClientExist: Boolean = false)
    : SectionHeaderAdapter.HeaderTitleProvider, Serializable {
    var intakeVisible = false
    var intake = true
    var intakeEnabled = true

    override val headerTitle: String? get() {
        return null
    }
}

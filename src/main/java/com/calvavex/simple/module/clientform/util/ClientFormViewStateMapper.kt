/*
 * Builds a ClientFormViewState from a Client through the Mappery converter, then overwrites the
 * relationship flag, the intake switcher and an empty relationship name.
 */
package com.calvavex.simple.module.clientform.util

import app.settings.AppSettings2
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.model.realm.Client
import com.calvavex.simple.module.clientform.model.viewstate.ClientFormViewState
import com.calvavex.simple.module.clientform.view.adapter.ClientFormIntakeSwitcherHolder

class ClientFormViewStateMapper(private val mapperyHolder: MapperyHolder,
                                private val preferenceRepository: AppSettings2) {

    fun buildViewState(client: Client, relationship: Boolean, hideIntake: Boolean): ClientFormViewState {
        return mapperyHolder.mappery().convert(client, ClientFormViewState::class.java)
                .apply {
                    isRelationship = relationship
                    intakeSwitcher =
                            ClientFormIntakeSwitcherHolder(client.getInActiveTreatment(),
                                    client.externalId != 0)
                    // Intake is visible only when the practice has the client portal enabled and
                    // the caller did not ask to hide it. It starts switched on only when intake is
                    // visible and isClientExist is false.
                    intakeSwitcher.intakeVisible =
                            preferenceRepository.setting.practiceSettings.clientPortalEnabled && !hideIntake
                    intakeSwitcher.intake = intakeSwitcher.intakeVisible && !intakeSwitcher.isClientExist

                    // Relationship forms that have no relationship name default to "parent".
                    if (isRelationship && relationshipName.isEmpty()) {
                        relationshipName = "parent"
                    }
                }
    }
}

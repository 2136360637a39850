/*
 * Mapper converter that turns a stored AppointmentCpt into the view model shown in the billing
 * list. Most fields are copied one by one. Currency comes from the injected user, and the modifier
 * flag comes from the current practice settings rather than from the source.
 */
package com.calvavex.simple.module.billing.model

import com.calvavex.simple.model.User
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.module.billing.model.viewmodel.AppointmentCptViewModel
import com.calvavex.simple.module.settings.manager.PreferenceRepository
import com.calvavex.simple.module.user.util.UserUtils
import java.util.Locale

class AppointmentCptToAppointmentCptViewModel(
    val user: User,
    val preferenceRepository: PreferenceRepository
) : Converter<AppointmentCpt, AppointmentCptViewModel> {

    override fun sourceClass(): Class<AppointmentCpt> = AppointmentCpt::class.java

    override fun targetClass(): Class<AppointmentCptViewModel> = AppointmentCptViewModel::class.java

    override fun convert(
        context: MapperyContext,
        source: AppointmentCpt
    ): AppointmentCptViewModel {
        // The currency comes from the user given at construction, not from the source.
        val target = AppointmentCptViewModel(UserUtils.currency(user))
        target.hashedId = source.hashedId
        target.code = source.code
        target.codeDescription = source.description
        target.numberOfUnits = source.numberOfUnits
        target.rate = source.rate
        target.ratePerUnit = source.ratePerUnit
        target.unitBillingEnabled = source.unitBillingEnabled

        // Settings are read on every conversion, so a changed practice setting applies to items
        // converted after the change.
        target.isModifiersEnabled =
            preferenceRepository.getSettings().practiceSettings.isModifierEnabled
        // Always four entries in slot order. A missing modifier stays null in its slot, so index 0
        // to 3 keep matching modifierOne to modifierFour. For example, "lt" is stored as "LT".
        target.modifiers = listOf(
            source.modifierOne?.uppercase(Locale.getDefault()),
            source.modifierTwo?.uppercase(Locale.getDefault()),
            source.modifierThree?.uppercase(Locale.getDefault()),
            source.modifierFour?.uppercase(Locale.getDefault())
        )

        return target
    }
}

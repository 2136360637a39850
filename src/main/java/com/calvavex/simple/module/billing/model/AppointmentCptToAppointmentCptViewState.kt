/*
 * Converts a stored AppointmentCpt into the view state the billing screen shows. It copies the
 * record's fields and adds two values the record lacks: the current user's billing permission and
 * the practice's modifier setting. The user is fixed when the converter is built, while settings
 * are read again on every convert call.
 */
package com.calvavex.simple.module.billing.model

import app.settings.AppSettings2
import com.calvavex.simple.model.User
import com.calvavex.simple.model.converter.base.Converter
import com.calvavex.simple.model.converter.base.MapperyContext
import com.calvavex.simple.module.billing.model.viewstate.AppointmentCptViewState
import com.calvavex.simple.module.clientform.util.canViewBilling
import java.util.Locale

class AppointmentCptToAppointmentCptViewState(
		val user: User,
		val preferenceRepository: AppSettings2)
	: Converter<AppointmentCpt, AppointmentCptViewState> {
    /**
     * These two methods declare the type pair this Converter handles.
     */
    override fun sourceClass() = AppointmentCpt::class.java

    override fun targetClass() = AppointmentCptViewState::class.java

    override fun convert(context: MapperyContext, source: AppointmentCpt): AppointmentCptViewState {
		// userCanEditBilling is taken from canViewBilling. The modifiers list always has four
		// slots in order one to four, keeps any nulls, and uppercases each present code in the
		// default locale, e.g. "gt" becomes "GT".
		return AppointmentCptViewState(
				userCanEditBilling = user.canViewBilling(),
				hashedId = source.hashedId,
				code = source.code,
				ratePerUnit = source.ratePerUnit,
				rate = source.rate,
				codeDescription = source.description,
				numberOfUnits = source.numberOfUnits,
				unitBillingEnabled = source.unitBillingEnabled,
				modifiersEnabled = preferenceRepository.getSetting().practiceSettings.isModifierEnabled,
				modifiers = mutableListOf(source.modifierOne?.uppercase(Locale.getDefault()), source.modifierTwo?.uppercase(Locale.getDefault()),
						source.modifierThree?.uppercase(Locale.getDefault()), source.modifierFour?.uppercase(Locale.getDefault()))
		)
	}
}

/*
 * Assembles the application's core dependency graph by importing every feature and infrastructure
 * module into one Kodein module named "Core", which adds no bindings of its own. Modules that need
 * Android services receive the Application. The rest are either built by argument-free factory
 * calls or imported as ready-made module values.
 */
package com.calvavex.simple.util

import android.app.Application

import com.calvavex.simple.database.dependency.dataAccessProviderModule
import com.calvavex.simple.domain.useCaseModule
import com.calvavex.simple.model.converter.base.mapperyModule
import com.calvavex.simple.module.appointment.screens.form.screens.custom.appointmentCustomPeriodSelectionModule
import com.calvavex.simple.module.calendar.filters.di.getCalendarFiltersModule
import com.calvavex.simple.module.clientbadge.factory.createClientBadgeFactoryModule
import com.calvavex.simple.module.clientdetails.clientModule
import com.calvavex.simple.module.clientdetails.clientdetails.clientDetailsModule
import com.calvavex.simple.module.clientdetails.clientoverview.clientOverviewDocumentsModule
import com.calvavex.simple.module.clientform.clientFormModule
import com.calvavex.simple.module.clientinsurance.clientInsuranceModule
import com.calvavex.simple.module.lockscreen.lockSettingsModule
import com.calvavex.simple.module.messenger.base.module.createConversationModule
import com.calvavex.simple.module.messenger.base.module.messagingDatabaseModule
import com.calvavex.simple.module.messenger.base.module.messagingNetworkModule
import com.calvavex.simple.module.note.noteModule
import com.calvavex.simple.module.note.ui.complex.screens.edit.complexNoteEditModule
import com.calvavex.simple.module.note.ui.complex.screens.sign.signNoteModule
import com.calvavex.simple.module.payment.allocation.paymentAllocationModule
import com.calvavex.simple.module.payment.taptopay.terminal.tapToPayTerminalModule
import com.calvavex.simple.module.pushnotifications.pushNotificationsModule
import com.calvavex.simple.module.reminders.remindersModule
import com.calvavex.simple.module.settings.notificationSettingsModule
import com.calvavex.simple.module.settings.settingsModule
import com.calvavex.simple.network.networkModule
import com.calvavex.simple.repository.repositoryModule
import com.calvavex.simple.util.analytic.analyticModule
import com.calvavex.simple.util.colorProvider.createColorModule
import com.calvavex.simple.util.datetime.createDateModule
import com.calvavex.simple.util.documents.documentsModule
import com.calvavex.simple.util.intake.intakeModule
import com.calvavex.simple.util.stringprovider.stringProviderModule

import org.kodein.di.DI
import org.kodein.di.android.x.androidXModule

/**
 * Takes the Application rather than an Activity, so each module given this context holds a context
 * that lives as long as the app.
 */
fun createAppModule(context: Application) = DI.Module("Core") {
    import(androidXModule(context))
    import(dataAccessProviderModule(context))
    import(mapperyModule())
    import(messagingDatabaseModule())
    import(messagingNetworkModule())
    import(createConversationModule())
    import(networkModule(context))
    import(repositoryModule)
    import(useCaseModule())
    import(stringProviderModule(context))
    import(pushNotificationsModule(context))
    import(createFilesDelegateModule(context))
    import(lockSettingsModule(context))
    import(analyticModule(context))
    import(clientFormModule())
    import(createDateModule())
    import(clientInsuranceModule())
    import(createColorModule(context))
    import(appointmentCustomPeriodSelectionModule())
    import(documentsModule)
    import(intakeModule())
    import(paymentAllocationModule())
    import(remindersModule())
    import(clientDetailsModule())
    import(clientOverviewDocumentsModule())
    import(clientModule())
    import(noteModule)
    import(signNoteModule())
    import(complexNoteEditModule())
    import(tapToPayTerminalModule(context))
    import(settingsModule())
    import(notificationSettingsModule())
    import(createClientBadgeFactoryModule())
    import(getCalendarFiltersModule())
}

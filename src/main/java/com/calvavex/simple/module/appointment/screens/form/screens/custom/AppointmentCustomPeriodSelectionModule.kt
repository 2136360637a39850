/*
 * Registers MonthlyRepeatBuilder and RepeatInfoMapper with Kodein as singletons. Each is built
 * once per container from one dependency that instance() resolves from that same container.
 */
package com.calvavex.simple.module.appointment.screens.form.screens.custom

import recurrence.MonthlyRepeatBuilder
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import app.appointment.repeat.RepeatInfoMapper

fun appointmentCustomPeriodSelectionModule() = DI.Module("Appointment custom period module") {
    bind<MonthlyRepeatBuilder>() with singleton { MonthlyRepeatBuilder(instance()) }
    bind<RepeatInfoMapper>() with singleton { RepeatInfoMapper(instance()) }
}

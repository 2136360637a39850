/*
 * Builds a Kodein DI module that binds AppointmentFormRepository as a singleton within the
 * activity-retained scope, so one repository, built from three dependencies resolved from the
 * container, is shared while that scope lives.
 */
package com.calvavex.simple.module.appointment.newdesign

import com.calvavex.simple.module.appointment.screens.form.AppointmentFormRepository
import org.kodein.di.DI
import org.kodein.di.android.ActivityRetainedScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

fun createAppointmentFormServiceModule() =
    DI.Module("Appointment Service Module") {
        bind<AppointmentFormRepository>() with scoped(ActivityRetainedScope).singleton {
            AppointmentFormRepository(
                instance(),
                instance(),
                instance(),
            )
        }
    }

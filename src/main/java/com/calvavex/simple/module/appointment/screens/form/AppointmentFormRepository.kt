/*
 * Turns appointment form data into request objects through mappery and sends them to the mobile
 * API, choosing create, update, series update or de-recurring calls. saveAppointmentForm starts
 * from a form view state plus two edit-scope flags, while syncAppointment starts from a stored
 * Appointment and converts it to a view state first. Each chosen call is chained with flatMap onto
 * syncResponseWrapper.synchronize(), so the sync step runs on the API result.
 */
package com.calvavex.simple.module.appointment.screens.form

import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.model.realm.Appointment
import com.calvavex.simple.module.appointment.screens.form.model.AppointmentFormRequest
import com.calvavex.simple.module.appointment.screens.form.model.AppointmentFormRequestWrapper
import com.calvavex.simple.module.appointment.screens.form.model.viewstate.AppointmentFormViewState
import com.calvavex.simple.network.SyncResponseWrapper
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.model.appointment.isRecurring

class AppointmentFormRepository(
    val mobileApiManager: MobileApiManager,
    val mapperyHolder: MapperyHolder,
    val syncResponseWrapper: SyncResponseWrapper
) {

    // Picks the API call from whether the appointment exists, whether it recurs and the chosen edit scope
    fun saveAppointmentForm(
        vm: AppointmentFormViewState,
        editAll: Boolean,
        editSeries: Boolean
    ) =
        mobileApiManager.run {
            // The request is converted once here and reused by most branches, but the
            // series-update and recurring-create branches convert the view state again.
            mapperyHolder.mappery().convert(vm, AppointmentFormRequest::class.java).let { request ->
                when {
                    // The when takes the first matching branch, so order matters. A recurring edit
                    // of the whole series goes to updateFutureAppointments.
                    vm.isExist && editSeries && vm.isRecurring && editAll -> updateFutureAppointments(
                        vm.externalId,
                        AppointmentFormRequestWrapper(
                            mapperyHolder.mappery().convert(
                                vm,
                                AppointmentFormRequest::class.java
                            )
                        )
                    )
                    // Example: an existing recurring appointment with editSeries true and editAll
                    // false picks updateAppointment with the already converted request.
                    vm.isExist && editSeries && vm.isRecurring && !editAll ->
                        updateAppointment(vm.externalId, AppointmentFormRequestWrapper(request))
                    // An existing appointment edited with series scope that no longer recurs is
                    // sent to makeAppointmentNonRecurring.
                    vm.isExist && editSeries && !vm.isRecurring -> makeAppointmentNonRecurring(
                        vm.externalId,
                        AppointmentFormRequestWrapper(request)
                    )
                    // Editing only this occurrence of an existing appointment uses
                    // updateAppointment whether or not it recurs.
                    vm.isExist && !editSeries ->
                        updateAppointment(vm.externalId, AppointmentFormRequestWrapper(request))
                    !vm.isExist && !vm.isRecurring -> createAppointment(AppointmentFormRequestWrapper(request))
                    // A new recurring appointment passes the request straight to
                    // createRecurringAppointment, without the wrapper that the other branches use.
                    !vm.isExist && vm.isRecurring -> createRecurringAppointment(
                        mapperyHolder.mappery().convert(vm, AppointmentFormRequest::class.java)
                    )
                    else -> null
                }
            }!!.flatMap(syncResponseWrapper.synchronize())
        }

    /**
     * Recurring appointments go to updateFutureAppointments, others to updateAppointment; both are
     * followed by the sync step.
     */
    fun syncAppointment(appointment: Appointment) =
        mobileApiManager.run {
            // The stored Appointment becomes a view state first, and that view state is then
            // converted to the request, so both mappings run on every sync.
            mapperyHolder.mappery().convert(appointment, AppointmentFormViewState::class.java).let {
                // Recurrence is read from the Appointment itself through the imported isRecurring
                // extension, not from the converted view state.
                if (appointment.isRecurring()) {
                    updateFutureAppointments(
                        appointment.externalId,
                        AppointmentFormRequestWrapper(
                            mapperyHolder.mappery().convert(
                                it,
                                AppointmentFormRequest::class.java
                            )
                        )
                    )
                } else {
                    updateAppointment(
                        appointment.externalId,
                        AppointmentFormRequestWrapper(
                            mapperyHolder.mappery().convert(
                                it,
                                AppointmentFormRequest::class.java
                            )
                        )
                    )
                }
            }.flatMap(syncResponseWrapper.synchronize())
        }
}

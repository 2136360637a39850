/*
 * Loads the clients of one appointment through LoadClientsListUseCase, wraps them in
 * ClientListScreenInfo as screen data, and turns client taps into navigation events.
 */
package com.calvavex.simple.module.appointment.group

import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.ViewModelGenericSubscriber
import com.calvavex.simple.module.appointment.group.model.ClientListScreenInfo
import com.calvavex.simple.module.appointment.group.model.ClientScreenInfo
import org.kodein.di.DI
import org.kodein.di.instance

class GroupAppointmentClientListViewModel(kodein: DI) : BaseViewModel<ClientListScreenInfo>(kodein) {

    private val useCase: LoadClientsListUseCase by kodein.instance()

    fun loadData(appointmentId: Long) {
        useCase.loadClientsForAppointment(appointmentId)
            .toObservable()
            .subscribe(ViewModelGenericSubscriber(this,
                { @Suppress("UNCHECKED_CAST") updateScreenData(ClientListScreenInfo(it as List<ClientScreenInfo>)) },
                {
                    // On failure the stack trace is printed, and the error's localized message is
                    // handed back to the subscriber. An empty string is returned when either the
                    // error or its message is null.
                    it?.printStackTrace()
                    return@ViewModelGenericSubscriber it?.localizedMessage ?: ""
                }
            ))
    }

    fun onClientClicked(clientId: Int) {
        navigateTo(ClientDetailScreen(clientId))
    }
}

/*
 * Keeps the address list being edited and pushes it to the screen. refresh is the only render path
 * and ensures the list is never shown empty.
 */
package com.calvavex.simple.module.clientformaddresses

import com.calvavex.simple.base.view.SimplePresenter
import com.calvavex.simple.module.clientform.view.adapter.AddressGroupHolder
import com.calvavex.simple.module.clientformaddresses.model.ClientFormAddressState

import org.kodein.di.DIAware

class ClientFormAddressPresenter(
    kodein: DIAware,
    val addresses: AddressGroupHolder
) : SimplePresenter<SimplePresenter.PresenterScreen>(kodein) {

    fun refresh() {
        // Always show at least one (empty) address entry
        if (addresses.itemsList?.isEmpty() == true) {
            addresses.itemsList.add(ClientFormAddressState())
        }
        (screen as ClientFormAddressPresenter.View2).showAddresses(addresses)
    }


    /**
     * refresh casts the attached screen to this interface, so any screen that does not implement
     * it fails with ClassCastException.
     */
    interface View2 : SimplePresenter.PresenterScreen {
        fun showAddresses(addresses: AddressGroupHolder)
    }
}

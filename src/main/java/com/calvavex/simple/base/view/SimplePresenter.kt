/*
 * Base presenter that gets shared API, database, mapping, user and string services from the
 * injected DI container and, once created, watches network status. onCreate starts
 * initNetworkObserver, which shows or hides the screen's network error and then passes the online
 * flag to onNetworkStatusChanged for subclasses.
 */
package com.calvavex.simple.base.view

import android.annotation.SuppressLint
import com.calvavex.messaging.network.IMessagingApiManager
import com.calvavex.simple.database.DataAccessProvider
import com.calvavex.simple.model.User
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.module.messenger.base.db.MessagingDaoHolder
import com.calvavex.simple.module.messenger.base.network.SocketConnection
import com.calvavex.simple.network.NetworkStatusProvider
import com.calvavex.simple.network.api.mobile.MobileApiManager
import com.calvavex.simple.util.extentions.subscribeOnIoObserveOnMain
import com.calvavex.simple.util.stringprovider.ApiError
import com.calvavex.simple.util.stringprovider.StringProvider
import org.kodein.di.DIAware
import org.kodein.di.DITrigger
import org.kodein.di.instance

abstract class SimplePresenter<S : SimplePresenter.PresenterScreen>(val kodein: DIAware) : BaseSimplePresenter<S>(){

    val kodeinTrigger = DITrigger()

    /**
     * Each of these properties is resolved from the kodein container through a Kodein instance
     * delegate.
     */
    val mobileApiManager: MobileApiManager by kodein.instance()
    val messagingApiManager: IMessagingApiManager by kodein.instance()
    val messagingDAOProvider: MessagingDaoHolder by kodein.instance()
    val messagingWebSocket: SocketConnection by kodein.instance()
    val mapperyHolder: MapperyHolder by kodein.instance()
    val dao: DataAccessProvider by kodein.instance()
    val user: User by kodein.instance()
    val apiError: ApiError by kodein.instance()
    val stringProvider: StringProvider by kodein.instance()
    val networkStatusProvider: NetworkStatusProvider by kodein.instance()

    open fun onViewCreated() {
    }

    override fun onCreate(screen: S) {
        super.onCreate(screen)
        initNetworkObserver()
    }

    @SuppressLint("CheckResult")
    fun initNetworkObserver() {
        // Offline at creation shows the error at once, separately from anything the status stream
        // emits.
        if (!networkStatusProvider.isConnected()) {
            (screen as PresenterScreen).showNetworkError()
        }
        // The stream is composed with the screen's bindUntilDestroy transformer, which ties the
        // subscription to the screen.
        networkStatusProvider.statusSubject
            .compose((screen as PresenterScreen).bindUntilDestroy())
            .subscribeOnIoObserveOnMain()
            .subscribe { status ->
                val isOnline = status.value === com.calvavex.simple.network.NetworkStatusProvider.NetworkStatus.CONNECTED
                // Only a status value identical to CONNECTED counts as online, so every other
                // status shows the network error.
                if (isOnline) {
                    (screen as PresenterScreen).hideNetworkError()
                } else {
                    (screen as PresenterScreen).showNetworkError()
                }
                // Subclasses are told of the change after the screen's error display has been
                // updated.
                onNetworkStatusChanged(isOnline)
            }
    }

    interface PresenterScreen : BaseSimplePresenter.Screen


    /**
     * No-op by default; subclasses override it to react to connectivity changes.
     */
    open fun onNetworkStatusChanged(isOnline: Boolean) {

    }
}

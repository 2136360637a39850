// Stand-in for the GetApps install-referrer client (com.miui.referrer:homereferrer, not served),
// which the attribution SDK links against: this device has no GetApps store, so the service is
// never available and no referrer is handed out.
package com.miui.referrer.api

import android.content.Context

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(state: Int)
    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails(
    val installReferrer: String?,
    val installVersion: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
)

class GetAppsReferrerClient private constructor() {
    fun isReady(): Boolean = false

    /**
     * Reports SERVICE_UNAVAILABLE at once, on the caller's thread, without binding to any service
     * as the real client does.
     */
    fun startConnection(listener: GetAppsReferrerStateListener) =
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE)

    fun getInstallReferrer(): GetAppsReferrerDetails =
        throw IllegalStateException("GetApps service is not available")

    fun endConnection() = Unit

    class Builder(private val context: Context) {
        fun build() = GetAppsReferrerClient()
    }

    companion object {
        const val SERVICE_UNAVAILABLE = 1

        fun newBuilder(context: Context) = Builder(context)
    }
}

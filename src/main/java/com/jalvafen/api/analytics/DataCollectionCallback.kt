/*
 * Passes the collector's results on to the shared CollectionSession status and to the caller's two
 * lambdas. On failure it marks the session FAILED, stores the error and then calls onFailure. On
 * completion it marks the session COMPLETED, copies any collected device data into the session
 * through DeviceDataCollector, and then calls onCompletion.
 */
package com.jalvafen.api.analytics

import com.jalvafen.api.DataCollector
import com.jalvafen.api.DataCollector.Error
import app.upload.AnalyticsPoster
import util.AnalyticsUtil

class DataCollectionCallback (
    val collector: DataCollector,
    val deviceDataCollector: DeviceDataCollector,
    private val onCompletion: ((sessionId: String?) -> Unit),
    private val onFailure: ((sessionId: String?, error: Error) -> Unit)
) : DataCollector.CollectionCallback {

    override fun onCollectionFailed(sessionId: String?, error: Error) {
        CollectionSession.collectionStatus = DeviceDataCollector.CollectionStatus.FAILED
        // The error is stored on the shared FAILED enum constant, so any later reader of that
        // constant sees it.
        CollectionSession.collectionStatus?.setError(error)
        onFailure(sessionId, error)
    }

    override fun onCollectionComplete(sessionId: String?) {
        CollectionSession.collectionStatus = DeviceDataCollector.CollectionStatus.COMPLETED
        // With no device data, only the status and the completion lambda are updated.
        if (collector.deviceData != null) {
            DeviceDataCollector.populateDeviceData(deviceDataCollector, collector.deviceData)
            // The AnalyticsPoster instance is not stored; only its construction runs here.
            AnalyticsPoster(AnalyticsUtil.getEndpoint(), deviceDataCollector.context)
        }
        onCompletion(sessionId)
    }

}

/*
 * Runs one device-data collection for the session held in CollectionSession and turns the
 * collector's raw key/value result into a DeviceData. collectData checks the shared session and
 * merchant ids, then configures the DataCollector singleton. It marks the session INPROGRESS and
 * starts collect with a DataCollectionCallback. When collection completes, that callback calls
 * populateDeviceData, which reaches the private fillDeviceData to replace
 * CollectionSession.deviceData. Status, error and device data all live in shared state, so the
 * session, merchant and site ids must be set before collectData runs.
 */
package com.jalvafen.api.analytics

import android.Manifest
import android.content.Context
import com.jalvafen.api.DataCollector
import com.jalvafen.api.DataCollector.Error
import com.jalvafen.api.DataCollector.LocationConfig
import com.jalvafen.api.analytics.model.DeviceData
import util.AnalyticsUtil
import java.util.Hashtable
import kotlin.text.toDoubleOrNull
import kotlin.text.toLongOrNull

class DeviceDataCollector(val context: Context) {

    /**
     * Session states written by collectData and DataCollectionCallback. Each constant is one
     * shared instance, so whatever error it carries is shared by every session in that state.
     */
    enum class CollectionStatus (private val collectionStatus: String){
        INPROGRESS("INPROGRESS"),
        FAILED("FAILED"),
        COMPLETED("COMPLETED"),
        NOT_STARTED("NOT_STARTED");

        /**
         * Nothing shown clears this, so FAILED keeps its last error until the next setError.
         */
        private var error: Error? = null

        fun getError(): Error? = error

        fun setError(error: Error) {
            this.error = error
        }
    }

    /**
     * Exactly one of the outcomes is reported. A failed check calls onFailure at once and returns,
     * while a started collection reports later through the callback.
     */
    fun collectData(onCompletion: ((sessionId: String?) -> Unit), onFailure: ((sessionId: String?, error: Error) -> Unit)) {
        val dataCollector = DataCollector.getInstance()
        dataCollector.setContext(context)
        // An empty or missing session id only triggers setting the current view; the checks below
        // still run on whatever id the session then holds.
        if (CollectionSession.sessionId.isNullOrEmpty()) {
            AnalyticsCollector.setCurrentView(AnalyticsUtil.getCurrentView())
        }
        // The !! requires a non-null session id here, or it throws before any status is set.
        if (!AnalyticsUtil.isValidSessionId(CollectionSession.sessionId!!)) {
            CollectionSession.collectionStatus = CollectionStatus.FAILED
            CollectionSession.collectionStatus?.setError(Error.INVALID_SESSION)
            onFailure(CollectionSession.sessionId, Error.INVALID_SESSION)
            return
        }
        // The null-or-empty test runs first and short-circuits, so isValidMerchantId never sees a
        // null.
        if (CollectionSession.merchantId.isNullOrEmpty() || !AnalyticsUtil.isValidMerchantId(
                CollectionSession.merchantId!!
            )
        ) {
            CollectionSession.collectionStatus = CollectionStatus.FAILED
            CollectionSession.collectionStatus?.setError(Error.INVALID_MERCHANT)
            onFailure(CollectionSession.sessionId, Error.INVALID_MERCHANT)
            return
        }
        dataCollector.setMerchantId(CollectionSession.merchantId!!)
        // The site id is not checked above, so it must already be set or this !! throws after the
        // merchant id has been applied.
        dataCollector.setSiteId(CollectionSession.siteId!!)
        // Location is collected only with the fine location permission; coarse permission alone
        // gives SKIP.
        val locationConfig =
            if (AnalyticsUtil.hasPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) LocationConfig.COLLECT else LocationConfig.SKIP
        dataCollector.setLocationConfig(locationConfig)
        // INPROGRESS is set just before collect, and the callback later replaces it with COMPLETED
        // or FAILED.
        CollectionSession.collectionStatus = CollectionStatus.INPROGRESS
        // Passing this collector lets the callback fill device data using this instance on
        // completion.
        dataCollector.collect(AnalyticsCollector.getCollectorTimeout(), DataCollectionCallback(dataCollector, this, onCompletion, onFailure))
    }

    /**
     * Maps the collector's short keys onto DeviceData fields. A missing key leaves the field null,
     * because a Hashtable lookup of an absent key returns null.
     */
    private fun fillDeviceData(deviceDataHashTable: Hashtable<String, String>) {
        try {
            // The new object is stored before it is filled, so if an exception stops apply
            // partway, the session keeps a partly filled DeviceData and the later fields stay
            // null.
            CollectionSession.deviceData = DeviceData()
            CollectionSession.deviceData!!.apply {
                city = if(deviceDataHashTable["city"] !=null) deviceDataHashTable["city"] else null
                country = if(deviceDataHashTable["country"] !=null) deviceDataHashTable["country"] else null
                device_cookie = if(deviceDataHashTable["dc"] !=null) deviceDataHashTable["dc"] else null
                // The parser returns null for text that is not a number. For example, "12.5"
                // becomes 12.5 and "abc" becomes null, with no exception.
                device_cookie_elapsed_time = if(deviceDataHashTable["dc_et"] !=null) deviceDataHashTable["dc_et"]?.toDoubleOrNull() else null
                fingerprint_collector_elapsed_time = if(deviceDataHashTable["fingerprint_et"]!=null) deviceDataHashTable["fingerprint_et"]?.toDoubleOrNull()  else null
                geocoding_elapsed_time = if(deviceDataHashTable["geocoding_et"]!=null)  deviceDataHashTable["geocoding_et"]?.toDoubleOrNull()  else null
                // String.toBoolean is true only for "true" in any letter case, so "1" or "yes"
                // give false, not null.
                _instant_app = if(deviceDataHashTable["fst"] != null) deviceDataHashTable["fst"]?.toBoolean() else null
                iso_country_code = if(deviceDataHashTable["iso_country_code"] != null) deviceDataHashTable["iso_country_code"] else null
                language = if(deviceDataHashTable["ln"] != null) deviceDataHashTable["ln"]  else null
                language_elapsed_time = if(deviceDataHashTable["ln_et"] != null) deviceDataHashTable["ln_et"]?.toDoubleOrNull() else null
                // toLongOrNull rejects decimals, so "1.5" becomes null.
                last_modified_time = if(deviceDataHashTable["ltm"] != null) deviceDataHashTable["ltm"]?.toLongOrNull() else null
                latitude = if(deviceDataHashTable["lat"] != null) deviceDataHashTable["lat"]?.toDoubleOrNull() else null
                longitude = if(deviceDataHashTable["lon"] != null) deviceDataHashTable["lon"]?.toDoubleOrNull() else null
                model = if(deviceDataHashTable["mdl"] != null) deviceDataHashTable["mdl"]  else null
                model_elapsed_time = if(deviceDataHashTable["mdl_et"]  != null) deviceDataHashTable["mdl_et"]?.toDoubleOrNull() else null
                old_device_cookie =  if(deviceDataHashTable["odc"] != null) deviceDataHashTable["odc"]  else null
                old_device_cookie_elapsed_time = if(deviceDataHashTable["odc_et"] != null) deviceDataHashTable["odc_et"]?.toDoubleOrNull() else null
                org_name = if(deviceDataHashTable["org_name"] != null) deviceDataHashTable["org_name"]  else null
                os_version = if(deviceDataHashTable["os"] != null) deviceDataHashTable["os"] else null
                os_version_elapsed_time = if(deviceDataHashTable["os_et"] != null) deviceDataHashTable["os_et"]?.toDoubleOrNull() else null
                // Stored as a number: "02134" becomes 2134, dropping the leading zero, and "SW1A"
                // becomes null.
                postal_code = if(deviceDataHashTable["postal_code"] != null) deviceDataHashTable["postal_code"]?.toLongOrNull() else null
                region = if(deviceDataHashTable["region"] != null) deviceDataHashTable["region"]  else null
                screen_available = if(deviceDataHashTable["sa"] != null) deviceDataHashTable["sa"]  else null
                screen_available_elapsed_time = if(deviceDataHashTable["sa_et"] != null) deviceDataHashTable["sa_et"]?.toDoubleOrNull() else null
                sdk_type = if(deviceDataHashTable["st"] != null) deviceDataHashTable["st"] else null
                sdk_version =  if(deviceDataHashTable["sv"] != null) deviceDataHashTable["sv"]  else null
                street = if(deviceDataHashTable["street"] != null) deviceDataHashTable["street"] else null
                system_collector_elapsed_time = if(deviceDataHashTable["system_et"] != null) deviceDataHashTable["system_et"]?.toDoubleOrNull() else null
                timezone_august = if(deviceDataHashTable["ta"] != null) deviceDataHashTable["ta"]  else null
                timezone_february = if(deviceDataHashTable["tf"] != null) deviceDataHashTable["tf"]  else null
                timezone_now = if(deviceDataHashTable["t0"] != null) deviceDataHashTable["t0"]  else null
                location_collector_elapsed_time = if(deviceDataHashTable["location_et"] != null) deviceDataHashTable["location_et"]?.toDoubleOrNull() else null
                timezone_august_elapsed_time = if(deviceDataHashTable["ta_et"] != null) deviceDataHashTable["ta_et"]?.toDoubleOrNull() else null
                timezone_february_elapsed_time = if(deviceDataHashTable["tf_et"] != null) deviceDataHashTable["tf_et"]?.toDoubleOrNull() else null
                timezone_now_elapsed_time = if(deviceDataHashTable["t0_et"] != null) deviceDataHashTable["t0_et"]?.toDoubleOrNull() else null
                // Parsed as a Long, while its elapsed time below is parsed as a Double.
                total_client_time = if(deviceDataHashTable["e"] != null) deviceDataHashTable["e"]?.toLongOrNull() else null
                total_client_time_elapsed_time = if(deviceDataHashTable["e_et"] != null) deviceDataHashTable["e_et"]?.toDoubleOrNull() else null
                total_memory = if(deviceDataHashTable["dmm"] != null) deviceDataHashTable["dmm"]  else null
                total_memory_elapsed_time = if(deviceDataHashTable["dmm_et"] != null) deviceDataHashTable["dmm_et"]?.toDoubleOrNull() else null
            }
        } catch (numberFormatException: NumberFormatException)
        {
            // Every exception is logged with the class's simple name and then swallowed, so the
            // completion callback still reports success.
            AnalyticsUtil.logError(DeviceDataCollector::class.java.simpleName, numberFormatException)
        }
        catch (nullPointerException: NullPointerException)
        {
            AnalyticsUtil.logError(DeviceDataCollector::class.java.simpleName, nullPointerException)
        }
        catch (exception: Exception)
        {
            AnalyticsUtil.logError(DeviceDataCollector::class.java.simpleName, exception)
        }
    }
    companion object {
        @JvmStatic
        fun populateDeviceData(deviceDataCollector: DeviceDataCollector, deviceDataHashTable: Hashtable<String, String>) {
            deviceDataCollector.fillDeviceData(deviceDataHashTable)
        }
    }
}

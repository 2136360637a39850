/*
 * Reads the device's battery and power state and appends it as one BatterySession to the shared
 * AnalyticsState.formSession. Each instance snapshots the sticky battery-changed broadcast when it
 * is built, so the extra-based getters all describe that moment. The BatteryManager property
 * getters and isPowerSaveMode query the system on each call. The companion object holds one shared
 * BatteryInfoReceiver that the application registers on activity start and unregisters on stop.
 */
package com.jalvafen.api.analytics

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import androidx.annotation.RequiresApi
import com.jalvafen.api.analytics.model.BatterySession
import com.jalvafen.api.analytics.model.FormSession
import util.AnalyticsUtil
import util.TimeUtil

class BatteryInfoCollector(
    private val context: Context
) {

    /**
     * A null receiver registers nothing and just returns the last sticky ACTION_BATTERY_CHANGED
     * intent; the !! makes construction throw if none exists, and newer values need a new
     * instance.
     */
    private val batteryIntent: Intent = context.registerReceiver(
        null,
        IntentFilter(Intent.ACTION_BATTERY_CHANGED),
        Context.RECEIVER_NOT_EXPORTED
    )!!
    private val powerProfileClassName = "com.android.internal.os.PowerProfile"

    companion object {
        /**
         * One receiver shared by every caller, so registerReceiver and unregisterReceiver act on
         * the same object; it is created lazily and replaced only through setReceiver.
         */
        private var batteryReceiver: BatteryInfoReceiver? = null

        /**
         * Obtain the current receiver instance or initialize a new one.
         */
        fun getOrCreateReceiver(): BatteryInfoReceiver {
            if (getReceiver() == null) {
                // Set the current battery receiver.
                setReceiver(BatteryInfoReceiver())
            }
            return getReceiver() as BatteryInfoReceiver
        }

        /**
         * Obtain the current receiver instance.
         */
        fun getReceiver() = batteryReceiver

        /**
         * Set the current receiver instance.
         */
        fun setReceiver(
            batteryReceiver: BatteryInfoReceiver?
        ) {
            this.batteryReceiver = batteryReceiver
        }

        /**
         * Observe power connection and battery level broadcasts.
         */
        fun registerReceiver(context: Context) {
            val intentFilter = IntentFilter().apply {
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
                addAction(Intent.ACTION_BATTERY_LOW)
                addAction(Intent.ACTION_BATTERY_OKAY)

            }
            // ACTION_BATTERY_CHANGED is not in this filter, so this receiver sees level changes
            // only as low or okay transitions.
            context.registerReceiver(getOrCreateReceiver(), intentFilter)
        }

        /**
         * Stop observing battery changes.
         */
        fun unregisterReceiver(context: Context) {
            // Looks the receiver up with getOrCreateReceiver, so it removes the same shared
            // instance that registerReceiver added.
            context.unregisterReceiver(
                getOrCreateReceiver()
            )
        }
    }

    /**
     * Adds a battery session to the current form session.
     * @callFrom onActivityResumed(), onFragmentResumed()
     */
    fun addBatterySession() {
        // Apply battery logging only when allowed by the Session
        when (AnalyticsState.isBatteryEnabled()) {
            true -> {
                when {
                    // A non-empty technology string is taken as the sign that the snapshot holds
                    // battery data; when it is null or empty nothing is added and no session or
                    // list is created.
                    getBatteryTechnology().isNullOrEmpty().not() -> {
                        // The session and its list are created on first use only, so repeated
                        // calls append to the same list instead of replacing it.
                        AnalyticsState.formSession = AnalyticsState.formSession ?: FormSession()
                        AnalyticsState.formSession!!.battery_sessions =
                            AnalyticsState.formSession!!.battery_sessions ?: ArrayList()
                        AnalyticsState.formSession!!.battery_sessions!!.apply {
                            add(
                                BatterySession(
                                    battery_session_id = AnalyticsUtil.getSessionId(),
                                    battery_timestamp = TimeUtil.timestamp(),
                                    battery_health = getBatteryHealth(),
                                    battery_level = getBatteryLevel(),
                                    battery_source = getBatterySource(),
                                    battery_technology = getBatteryTechnology(),
                                    battery_temperature_degrees_celsius = getBatteryTemperature(),
                                    battery_state = getBatteryState(),
                                    battery_voltage_millivolts = getBatteryVoltage(),
                                    battery_capacity_milliamp_hour = getBatteryCapacity(),
                                    battery_scale = getBatteryScale(),
                                    _battery_saver_mode = isPowerSaveMode(),
                                    battery_property_current_now_microamps = getCurrentNow(),
                                    battery_property_charge_counter_microamp_hour = getChargeCounter()
                                ).apply {
                                    // computeChargeTimeRemaining exists only from Android P, so on
                                    // older devices this field keeps the default BatterySession
                                    // gives it.
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                                        battery_charge_time_remaining_ms = getChargeTimeRemaining()
                                    }
                                }
                            )
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Property initializers run in declaration order during construction, before any method can be
     * called, so placing this below addBatterySession is harmless.
     */
    private val batteryManager: BatteryManager =
        context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getCurrentNow() = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun getChargeCounter() =
        batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)

    /**
     * Narrows the Long estimate to Int; the platform reports -1 when it cannot compute one.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    fun getChargeTimeRemaining() = batteryManager.computeChargeTimeRemaining().toInt()

    /*
     * Determines the battery health
     */
    fun getBatteryHealth(): String {
        // A missing extra becomes -1, which like any unlisted value maps to UNKNOWN.
        return when (batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)) {
            BatteryManager.BATTERY_HEALTH_GOOD -> "GOOD"
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> "OVERHEAT"
            BatteryManager.BATTERY_HEALTH_DEAD -> "DEAD"
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "OVER VOLTAGE"
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "FAILED"
            BatteryManager.BATTERY_HEALTH_COLD -> "COLD"
            else -> "UNKNOWN"
        }
    }

    /*
     * Determines the battery level
     */
    fun getBatteryLevel(): Float =
        batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1).toFloat() / 100

    /*
     * Determines the battery scale
     */
    fun getBatteryScale(): Int {
        // Defaults to 1 when missing; getBatteryLevel divides the raw level by 100 rather than by
        // this scale, so level 57 reads as the fraction 0.57 only when the scale is 100.
        return batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 1)
    }

    /*
     * Determines the state of the battery
     */
    fun getBatteryState(): String {
        return when (batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
            BatteryManager.BATTERY_STATUS_CHARGING -> "CHARGING"
            BatteryManager.BATTERY_STATUS_DISCHARGING -> "DISCHARGING"
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "NOT CHARGING"
            BatteryManager.BATTERY_STATUS_FULL -> "FULL"
            else -> "UNKNOWN"
        }
    }

    /*
     * Determines the charging technology
     */
    fun getBatteryTechnology(): String? {
        // Null when the snapshot lacks the extra; addBatterySession uses that to skip recording.
        return batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
    }

    /*
     * Determines the temperature
     *
     * Unit returned in Celsius
     */
    fun getBatteryTemperature(): Float {
        // The extra is in tenths of a degree, so 312 becomes 31.2; a missing extra yields 0.0.
        return (batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
            .toFloat() / 10)
    }

    /*
     * Determines the battery voltage
     */
    fun getBatteryVoltage(): Int {
        return batteryIntent.getIntExtra(
            BatteryManager.EXTRA_VOLTAGE,
            -1
        )
    }

    /*
     * Determines the power source for charging
     */
    fun getBatterySource(): String {
        // A plugged value of 0 means no external source is connected; -1 from a missing extra and
        // any unlisted plug type fall to UNKNOWN.
        return when (batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)) {
            0 -> "DEVICE BATTERY"
            BatteryManager.BATTERY_PLUGGED_AC -> "AC"
            BatteryManager.BATTERY_PLUGGED_USB -> "USB"
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> "WIRELESS"
            else -> "UNKNOWN"
        }
    }

    /*
     * Determines the battery capacity
     */
    fun getBatteryCapacity(): Double {
        try {
            // Builds a PowerProfile for this context by reflection and calls its getAveragePower
            // with the battery.capacity key, casting the result to Double.
            return Class.forName(powerProfileClassName)
                .getConstructor(Context::class.java)
                .newInstance(context)
                .let {
                    Class.forName(powerProfileClassName)
                        .getMethod("getAveragePower", java.lang.String::class.java)
                        .invoke(it, "battery.capacity")
                } as Double
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception, including a missing class or method or a non-Double
        // result, so 0.0 means the capacity could not be read.
        return 0.0
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun isPowerSaveMode(): Boolean {
        // Fetches PowerManager on each call and reports whether battery saver is on right now.
        return (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode
    }
}

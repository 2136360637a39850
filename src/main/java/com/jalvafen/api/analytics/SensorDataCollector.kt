package com.jalvafen.api.analytics

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 *  This class records whether the accelerometer, the magnetometer and the gyroscope report non-zero values.
 *  A sensor is only registered when the device provides it.
 * */

class SensorDataCollector private constructor(context: Context) : SensorEventListener {
    /**
     * Process-wide singleton. The context from the first call is kept and later contexts are
     * ignored.
     */
    companion object {
        private var instance: SensorDataCollector? = null
        fun getInstance() = instance

        // Calling "getOrCreateInstance" from an activity lifecycle method will create or return the current instance.
        fun getOrCreateInstance(context: Context): SensorDataCollector {
            // Set the SensorDataCollector instance, if this is the first call create a new instance.
            if (getInstance() == null) {
                // Set the current SensorDataCollector instance.
                setInstance(SensorDataCollector(context))
            }
            // Non-null here because the branch above has just set it.
            return getInstance() as SensorDataCollector
        }

        // Update the current instance.
        fun setInstance(instance: SensorDataCollector?) {
            SensorDataCollector.instance = instance
        }
    }


    private val sensorManager: SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var anySensorActive: Boolean = false
    private var gyroscopeActive: Boolean = false
    private var accelerometerActive: Boolean = false
    private var magneticActive: Boolean = false

    // Start all sensors
    fun startSensors() {
        startGyroscope()
        startAccelerometer()
        startMagnetometer()
    }

    fun startGyroscope() {
        // Register the event listener
        val gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        // getDefaultSensor returns null on devices without the sensor, and then nothing is
        // registered.
        gyroscope?.let { sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    fun startAccelerometer() {
        // Register the event listener
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        accelerometer?.let { sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    fun startMagnetometer() {
        // Register the event listener
        val magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        magnetometer?.let { sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL) }
    }

    fun stopSensors() {
        // Removes this listener from every sensor at once. The flags reset so a stopped collector
        // reports no activity.
        sensorManager.unregisterListener(this)
        // Reset the values
        anySensorActive = false
        gyroscopeActive = false
        accelerometerActive = false
        magneticActive = false
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        // Determines which type of sensor is currently active
        when (event!!.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // Determines if the accelerometer is active
                val values = event.values
                // Any non-zero axis counts as active. anySensorActive is overwritten by whichever
                // sensor reported last, so a zero reading from one sensor clears it even after
                // another reported motion.
                anySensorActive = (values[0] != 0f || values[1] != 0f || values[2] != 0f)
                accelerometerActive = anySensorActive
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                // Determines if the magnetic field is active
                val values = event.values
                anySensorActive = (values[0] != 0f || values[1] != 0f || values[2] != 0f)
                magneticActive = anySensorActive
            }
            Sensor.TYPE_GYROSCOPE -> {
                // Determines if the gyro is active
                val values = event.values
                anySensorActive = (values[0] != 0f || values[1] != 0f || values[2] != 0f)
                gyroscopeActive = anySensorActive
            }
        }
    }

    // Returns if any sensor was active
    fun hasActivity(): Boolean {
        // Follows the most recent event only, not an OR of the three per-sensor flags.
        return anySensorActive
    }

    // Returns if accelerometer is active
    fun isAccelerometerActive(): Boolean {
        return accelerometerActive
    }

    // Returns if magnetic is active
    fun isMagneticActive(): Boolean {
        return magneticActive
    }

    // Returns if gyroscope is active
    fun isGyroscopeActive(): Boolean {
        return gyroscopeActive
    }
}

/*
 * Turns accelerometer readings into a shake callback, fired at most once per second.
 */
package com.calvavex.simple.util

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.pow
import kotlin.math.sqrt

class ShakeDetector(val onShakeDetected: () -> Unit): SensorEventListener {
    private val shakeThreshold = 3.25f // m/S**2
    private val minIntervalMillis = 1000 // ms
    /**
     * Starts at zero, so the first strong reading always passes the interval check.
     */
    private var lastShakeTimeMillis: Long = 0

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            event.sensor?.let { sensor ->
                if (sensor.type == Sensor.TYPE_ACCELEROMETER) {
                    val currentTimeMillis = System.currentTimeMillis()

                    if (currentTimeMillis - lastShakeTimeMillis > minIntervalMillis) {
                        // Needs at least three values, because destructuring fewer throws.
                        val (x, y, z) = event.values

                        // Magnitude of the total acceleration with gravity subtracted
                        val gForce = sqrt(x.toDouble().pow(2) + y.toDouble().pow(2) + z.toDouble().pow(2)) - SensorManager.GRAVITY_EARTH

                        // For a reading of (0, 0, 13.5), 13.5 minus 9.81 is about 3.69. That is
                        // above 3.25, so the callback fires, while a device at rest gives about 0.
                        // The timestamp is set only when a shake fires, so weaker readings don't
                        // restart the one-second wait.
                        if (gForce > shakeThreshold) {
                            lastShakeTimeMillis = currentTimeMillis
                            onShakeDetected()
                        }
                    }
                }
            }
        }
    }
}

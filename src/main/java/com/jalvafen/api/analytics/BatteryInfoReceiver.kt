/*
 * Builds a BatteryInfoCollector from the broadcast's context and asks it to add a battery session;
 * a null context makes the !! throw.
 */
package com.jalvafen.api.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BatteryInfoReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val batteryInfoCollector = BatteryInfoCollector(context!!)
        batteryInfoCollector.addBatterySession()
    }
}

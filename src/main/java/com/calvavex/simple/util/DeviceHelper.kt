/*
 * Answers questions about the device through the given Context: its Android id, with an empty
 * string when the platform returns none, and whether another app is installed.
 */
package com.calvavex.simple.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings

/**
 * Facts about the device the app runs on.
 */
class DeviceHelper(private val context: Context) {

    /** The device's Android id, which identifies this install in crash reports. */
    @SuppressLint("HardwareIds")
    fun getApiKey(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, so that exception is the
     * "not installed" answer; flags 0 asks for no extra package data.
     */
    fun isPackageInstalled(packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}

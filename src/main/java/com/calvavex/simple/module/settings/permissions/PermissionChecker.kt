package com.calvavex.simple.module.settings.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class PermissionChecker(private val activity: Activity) {

    /**
     * Always false below Android 13, where posting notifications needs no runtime grant.
     */
    fun isPostNotificationsDenied(): Boolean {
        // true on Android 13+ when the permission to post notifications has not been granted
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED)
    }
}

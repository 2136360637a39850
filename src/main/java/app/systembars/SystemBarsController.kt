/*
 * Sets status and navigation bar colors and icon appearance on an Android window through
 * WindowInsetsControllerCompat. Each color method first sets the icon appearance and then reads it
 * back. When light icons were requested but the controller doesn't report them, the caller's
 * transform adjusts the color before it is written to the window. A null window leaves every call
 * without effect.
 */
package app.systembars

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

internal class SystemBarsController(
    private val view: View,
    private val window: Window?
) : SystemBarsStyler {

    /**
     * This is null exactly when the window is null, and the appearance setters then do nothing.
     */
    private val insetsController: WindowInsetsControllerCompat? =
        window?.let { WindowCompat.getInsetsController(it, view) }

    override fun setStatusBarColor(
        color: Color,
        isLightIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        // This must run before the read-back below, which decides whether the color needs the
        // transform.
        setAppearanceLightStatusBars(isLightIcons)
        window?.apply {
            val statusBarColor = if (isLightIcons) {
                // The check is false when the controller is missing or the flag didn't take, and
                // transformColorForLightContent then supplies the color. When isLightIcons is
                // false, the color is always used as given.
                if (insetsController?.isAppearanceLightStatusBars == true) {
                    color
                } else {
                    transformColorForLightContent(color)
                }
            } else {
                color
            }
            // Apply the color
            setStatusBarColor(statusBarColor.toArgb())
        }
    }

    override fun setNavigationBarColor(
        color: Color,
        isLightIcons: Boolean,
        isNavigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        setAppearanceLightNavigationBars(isLightIcons)
        setNavigationBarContrastEnforced(isNavigationBarContrastEnforced)
        window?.apply {
            val navigationBarColor =
                if (isLightIcons) {
                    if (insetsController?.isAppearanceLightNavigationBars == true) {
                        color
                    } else {
                        transformColorForLightContent(color)
                    }
                } else {
                    color
                }
            // Apply the color
            setNavigationBarColor(navigationBarColor.toArgb())
        }
    }

    fun setNavigationBarContrastEnforced(isNavigationBarContrastEnforced: Boolean) {
        // isNavigationBarContrastEnforced exists only from API 29 (Q), so older versions skip the
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.isNavigationBarContrastEnforced = isNavigationBarContrastEnforced
        }
    }

    fun setAppearanceLightNavigationBars(isLightIcons: Boolean) {
        insetsController?.isAppearanceLightNavigationBars = isLightIcons
    }

    fun setAppearanceLightStatusBars(isLightIcons: Boolean) {
        insetsController?.isAppearanceLightStatusBars = isLightIcons
    }
}

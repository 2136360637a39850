package app.extensions

import android.content.Context
import android.util.TypedValue

/**
 * Converts design units to pixels for the device's screen.
 */
object DimensionUtils {
    /** Whole pixels, as view sizes and paddings take them. */
    fun dpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /** Scaled pixels follow the user's font size setting. */
    fun spToPx(sp: Int, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics)
}

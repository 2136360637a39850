/*
 * Resizes a bitmap by one factor with filtering, truncating fractions, e.g. a width of 101 at 0.5
 * gives 50.
 */
package com.calvavex.simple.util.extentions

import android.graphics.Bitmap

object BitmapUtils {
    /** A copy of the bitmap with both sides multiplied by scale. */
    fun scaleBitmap(bitmap: Bitmap, scale: Float): Bitmap =
        Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
}

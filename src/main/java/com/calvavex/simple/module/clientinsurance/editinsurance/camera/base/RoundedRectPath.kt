/*
 * Builds a closed Path tracing a rectangle with rounded corners. Each corner radius is clamped to
 * between zero and half the matching side, so tight rects get elliptical corners.
 */
package com.calvavex.simple.module.clientinsurance.editinsurance.camera.base

import android.graphics.Path
import android.graphics.RectF

class RoundedRectPath(private val rect: RectF, private val radius: Float) {
    fun toPath(): Path = Path().apply {
        // A negative radius is treated as zero, giving square corners.
        val rad = when {
            radius < 0f -> 0f
            else -> radius
        }

        var rx = rad
        var ry = rad
        rect.run {
            val left = left
            val right = right
            val top = top
            val bottom = bottom
            val w = right - left
            val h = bottom - top
            var maxRx = w / 2
            var maxRy = h / 2
            // Clamped per axis: a 100×40 rect with radius 30 gets rx 30 and ry 20.
            if (rx > maxRx) {
                rx = maxRx
            }
            if (ry > maxRy) {
                ry = maxRy
            }
            val doubleRx = 2 * rx
            val doubleRy = 2 * ry

            // The outline starts on the right edge just below the top-right corner and runs
            // counter-clockwise. Each arcTo sweeps −90° and joins the previous segment because
            // forceMoveTo is false. Each rLineTo covers the straight edge between two corners.
            moveTo(right, top + ry)
            arcTo(right - doubleRx, top, right, top + doubleRy, 0f, -90f, false)
            rLineTo(-w + doubleRx, 0f)
            arcTo(left, top, left + doubleRx, top + doubleRy, 270f, -90f, false)
            rLineTo(0f, h - doubleRy)
            arcTo(left, bottom - doubleRy, left + doubleRx, bottom, 180f, -90f, false)
            rLineTo(w - doubleRx, 0f)
            arcTo(right - doubleRx, bottom - doubleRy, right, bottom, 90f, -90f, false)
            rLineTo(0f, -h + doubleRy)
            close()
        }
    }
}

/*
 * A TextureView that, once given a ratio by setAspectRatio, measures itself to the largest size
 * with that ratio fitting inside the incoming specs. A zero ratio side makes it just take the spec
 * sizes.
 */
package com.calvavex.simple.module.clientinsurance.editinsurance.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.View

class AutoFitTextureView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : TextureView(context, attrs, defStyleAttr, defStyleRes) {
    private var ratioWidth = 0
    private var ratioHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // A zero on either ratio side also avoids dividing by zero below.
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height)
        } else {
            // Example: specs 1080×1920 with ratio 3:4 give 1080 < 1440, so the view measures
            // 1080×1440. Integer division truncates any fraction.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth)
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height)
            }
        }
    }

    fun setAspectRatio(width: Int, height: Int) {
        // Zero is accepted and switches the ratio off; requestLayout makes onMeasure run again
        // with the new ratio.
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }
}

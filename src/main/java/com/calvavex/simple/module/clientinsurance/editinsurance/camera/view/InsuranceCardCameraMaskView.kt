/*
 * Paints a dimmed overlay over the whole view, then erases a centred rounded 3:2 card window and
 * strokes a white border around it. The card inset and radius come from dimension resources. The
 * window is recomputed from the canvas size on every draw. It uses the same rectangle formula as
 * CroppedImageSaver, so a matching margin and radius give a saved image that lines up with the
 * window.
 */
package com.calvavex.simple.module.clientinsurance.editinsurance.camera.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.calvavex.simple.R
import com.calvavex.simple.module.clientinsurance.editinsurance.camera.base.RoundedRectPath

/**
 * Draws a half transparency rounded rect with border
 */
class InsuranceCardCameraMaskView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {
    private var overlayColor: Int = 0
    private var rectOffset: Int = 0
    private var rectRadius: Int = 0
    private var borderWidth: Int = 0
    private lateinit var cardPaint: Paint
    private lateinit var borderPaint: Paint

    init {
        initPaints()
    }

    private fun drawCard(canvas: Canvas) {
        // CLEAR erases the overlay already drawn inside the card path.
        canvas.drawPath(buildCardPath(canvas, rectOffset.toFloat(), rectRadius.toFloat()).toPath(),
                cardPaint)
    }

    private fun drawOverlay(canvas: Canvas) {
        canvas.drawColor(overlayColor)
    }

    private fun drawBorder(canvas: Canvas) {
        canvas.drawPath(buildCardPath(canvas, rectOffset.toFloat(), rectRadius.toFloat()).toPath(),
                borderPaint)
    }

    /**
     * x and y are the canvas centre, while width and height here are half sizes of the card.
     */
    private fun buildCardPath(canvas: Canvas, offset: Float, radius: Float): RoundedRectPath {
        val x: Float = (canvas.width / 2).toFloat()
        val y: Float = (canvas.height / 2).toFloat()
        val width = (canvas.width.toFloat() - (offset * 2.0f)) / 2.0f
        // Height is derived from canvas width, not height. Example: with width 1080 and offset 32,
        // the card is 1016 wide and about 677 tall.
        val height = (canvas.width.toFloat() - (offset * 2.0f)) * 2.0f / 3.0f / 2.0f
        val rectF = RectF(x - width, y - height, x + width, y + height)
        return RoundedRectPath(rectF, radius)
    }

    private fun initPaints() {
        overlayColor = ContextCompat.getColor(context, R.color.black_50)
        rectOffset = resources.getDimensionPixelSize(R.dimen.space_normal)
        rectRadius = resources.getDimensionPixelSize(R.dimen.space_small)
        borderWidth = resources.getDimensionPixelSize(R.dimen.insurance_card_border)
        borderPaint = Paint().apply {
            // The stroke is centred on the path, so half of borderWidth lies inside the window.
            style = Paint.Style.STROKE
            strokeWidth = borderWidth.toFloat()
            color = ContextCompat.getColor(context, android.R.color.white)
            isAntiAlias = true
        }
        cardPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        // Drawing into its own hardware layer lets CLEAR erase only this view's pixels, so
        // whatever lies beneath shows through the card window.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        // The order matters: overlay first, then the clear, then the border, so the border is not
        // erased.
        drawOverlay(canvas)
        drawCard(canvas)
        drawBorder(canvas)
        super.onDraw(canvas)
    }
}

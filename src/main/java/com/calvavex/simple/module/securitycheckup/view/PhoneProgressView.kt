/*
 * Draws a rounded background rectangle behind the image and, above it, a rounded fill that rises
 * from the bottom edge as progress animates. onMeasure rebuilds the background path for the
 * current size. setProgress starts two animators: one moves drawingProgress toward the target and
 * rebuilds progressPath each frame, and the other fades the fill colour from transparent to a
 * success or failure colour. onDraw paints the background, then the fill, then the image on top.
 * resetState cancels both animators and makes the fill invisible through a transparent paint.
 */
package com.calvavex.simple.module.securitycheckup.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import animation.ColorInterpolator
import com.calvavex.simple.R
import app.extensions.DimensionUtils

class PhoneProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null
    private var colorAnimator: ValueAnimator? = null
    /**
     * Fraction currently drawn. The next setProgress animates from here, so a new target continues
     * from the visible fill instead of restarting at zero.
     */
    private var drawingProgress = 0f
    private var maxProgress = 0f
    private val progressPath = Path()
    private val backgroundPath = Path()
    private val progressPaint = Paint()
    private val backgroundPaint = Paint()
    private val inset = DimensionUtils.dpToPx(3, context).toFloat()
    /**
     * Eight values, an x and y radius for each corner. They stay zero until the first onMeasure
     * fills them.
     */
    private val cornerRadii = FloatArray(8)

    init {
        // Without this flag the view may skip onDraw, so neither path would be painted.
        setWillNotDraw(false)
        progressPaint.isAntiAlias = true
        backgroundPaint.isAntiAlias = true
        backgroundPaint.color = context.resources.getColor(R.color.security_check_phone_bg)
    }

    fun resetState() {
        maxProgress = 0f
        drawingProgress = 0f
        progressPaint.color = Color.TRANSPARENT
        colorAnimator?.cancel()
        animator?.cancel()
        backgroundPath.reset()
        // Uses the measured size, which is zero before the first measure; onMeasure replaces this
        // path once the size is known.
        backgroundPath.addRoundRect(inset, inset, measuredWidth - inset, measuredHeight - inset, cornerRadii, Path.Direction.CCW)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(backgroundPath, backgroundPaint)
        canvas.drawPath(progressPath, progressPaint)
        // Called last so the image is drawn over both paths.
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        cornerRadii.fill(DimensionUtils.dpToPx(5, context).toFloat())
        // Every measure rebuilds the background for the new size and leaves the progress bar as
        // it is.
        backgroundPath.reset()
        backgroundPath.addRoundRect(inset, inset, measuredWidth - inset, measuredHeight - inset, cornerRadii, Path.Direction.CCW)
    }

    fun setProgress(progress: Float, isSuccessful: Boolean) {
        maxProgress = progress
        // Stops the old animation and detaches its listener so it no longer overwrites
        // drawingProgress and progressPath.
        animator?.let { animator ->
            animator.cancel()
            animator.removeAllUpdateListeners()
        }
        animator = ValueAnimator.ofFloat(drawingProgress, maxProgress)
        // The colour always starts from transparent, so each new result fades in again.
        colorAnimator = ValueAnimator.ofArgb(Color.TRANSPARENT, context.resources.getColor(if (isSuccessful) R.color.security_check_success_color else R.color.security_check_fail_color))

        colorAnimator?.setEvaluator(ArgbEvaluator())
        colorAnimator?.duration = 500
        colorAnimator?.interpolator = ColorInterpolator()
        colorAnimator?.addUpdateListener {
            progressPaint.color = it.animatedValue as Int
        }

        animator?.duration = 900
        animator?.addUpdateListener {
            drawingProgress = (it.animatedValue as Float)
            // For example, with height 100, inset 3 and progress 0.5, the top is 100 − 97 × 0.5 =
            // 51.5 and the bottom is 97. At 1.0 the top is 3, matching the background.
            progressPath.reset()
            // The filled area grows upwards from the bottom edge as the progress increases
            progressPath.addRoundRect(inset, (measuredHeight - (measuredHeight - inset) * drawingProgress), measuredWidth - inset, measuredHeight - inset, cornerRadii, Path.Direction.CCW)
            // The colour listener does not invalidate, so its changes appear only through the
            // redraws requested here.
            invalidate()
        }
        animator?.interpolator = AccelerateDecelerateInterpolator()

        // Both start together: the colour settles at 500 ms while the fill keeps moving until 900
        // ms.
        animator?.start()
        colorAnimator?.start()
    }
}

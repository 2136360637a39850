/*
 * Draws a recording visualizer: a vertical cursor line with round caps and a row of amplitude bars
 * that trails leftwards from it. Callers push samples through addAmplitude, which keeps the newest
 * 30 and requests a redraw. onMeasure stores the view size in bounds, which both draw methods
 * read. Setting isRecordRunning recolors both paints and animates the shared animator between 0
 * and 1, sliding the cursor and bars from the center to a quarter width right of it.
 */
package com.calvavex.simple.module.appointment

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.calvavex.simple.R
import com.calvavex.simple.util.extentions.dpToPx
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min

class AudioVisualizerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
) {
    /**
     * The initializer sets the backing field directly, so the setter, which uses paints and the
     * animator declared below, runs only on later assignments.
     */
    var isRecordRunning: Boolean = false
        set(value) {
            field = value

            cursorPaint.color = if (value) {
                context.getColor(R.color.wine_600)
            } else {
                context.getColor(R.color.ocean_500)
            }
            barPaint.color = if (value) {
                context.getColor(R.color.ocean_500)
            } else {
                context.getColor(R.color.gray)
            }

            val animatedValue = animator.animatedValue as Float
            // Starting from the current animated value lets a toggle in the middle of an animation
            // reverse smoothly instead of jumping.
            animator.setFloatValues(animatedValue, if (value) 1.0f else 0.0f)
            animator.start()
        }

    private val capRadius = dpToPx(context, 5f)
    private val bounds = Rect()
    /**
     * The newest sample is at index 0; the copy-on-write list lets addAmplitude run on another
     * thread while onDraw iterates a snapshot.
     */
    private val amplitudes = CopyOnWriteArrayList<Int>()
    private val barSpacing = dpToPx(context, 9f)
    private val barPaint = Paint().apply {
        strokeWidth = dpToPx(context, 2f)
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.SQUARE
        if (isInEditMode) color = context.getColor(R.color.ocean_500)
    }

    private val cursorPaint = Paint().apply {
        strokeWidth = dpToPx(context, 2f)
        style = Paint.Style.FILL
        if (isInEditMode) color = context.getColor(R.color.ocean_500)
    }

    private val animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
        duration = 500L
        addUpdateListener {
            postInvalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(context.getColor(R.color.colorSurface))
        drawCursor(canvas)
        drawAmplitudes(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        bounds.set(0, 0, measuredWidth, measuredHeight)
    }

    /**
     * Adds an amplitude to [amplitudes] so it can be rendered.
     * Only takes positive, non zero amplitudes.
     */
    fun addAmplitude(amplitude: Int) {
        if (amplitude <= 0) {
            return
        }

        amplitudes.add(0, amplitude)
        if (amplitudes.size > 30) amplitudes.removeLast()
        postInvalidate()
    }

    private fun drawAmplitudes(canvas: Canvas) {
        if (amplitudes.isEmpty()) return
        val width = bounds.width() / 4
        // Same x as the cursor, so the newest bar sits on it; e.g. a width of 1000 gives 500 + 250
        // * t.
        val start = bounds.centerX() + width * (animator.animatedValue as Float)
        val maxHeight = bounds.height() * 0.2f
        val save = canvas.save()

        try {
            amplitudes.forEach { amplitude ->
                val percent = min(amplitude / 8000f, 1.2f)
                val top = bounds.centerY() - percent * maxHeight
                val bottom = bounds.centerY() + percent * maxHeight
                canvas.drawLine(start, top, start, bottom, barPaint)
                // Moves the next, older bar one spacing left; restoreToCount undoes all the
                // shifts.
                canvas.translate(-barSpacing, 0f)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    private fun drawCursor(canvas: Canvas) {
        val top = bounds.height() * 0.2f
        // bounds starts at 0, so this equals 80% of the height.
        val bottom = bounds.bottom * 0.8f
        val width = bounds.width() / 4
        val start = bounds.centerX() + width * (animator.animatedValue as Float)

        canvas.drawLine(start, top, start, bottom, cursorPaint)
        canvas.drawCircle(start, top, capRadius, cursorPaint)
        canvas.drawCircle(start, bottom, capRadius, cursorPaint)
    }

    companion object
}

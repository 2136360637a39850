/*
 * Draws a circular avatar as a filled circle in the given colour, covered by a diagonal gradient
 * circle that fades from clear to a faint white, with the initials centred on top. Paints, text
 * metrics and the gradient are computed once in init from the fixed toolbar avatar size. draw only
 * reads the current bounds.
 */
package com.calvavex.simple.util.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import app.extensions.DimensionUtils
import com.calvavex.simple.R

class AvatarDrawable(carrier: Context, @ColorRes colorRes: Int, private val initials: String) :
  Drawable() {

  private var textPaint: Paint = Paint()
  private var backgroundPaint: Paint = Paint()
  private var gradientPaint: Paint = Paint()
  private val textBounds = Rect()
  /**
   * These are the gradient stops as fractions along the line. It is fully transparent up to 15%,
   * reaches white_20 at 87%, and is clamped beyond both.
   */
  private val gradientStart = 0.15F
  private val gradientEnd = 0.87F

  /**
   * Must stay declared above init, because init reads intrinsicHeight and intrinsicWidth, which
   * return this value.
   */
  private val size = carrier.resources.getDimensionPixelSize(R.dimen.toolbar_avatar_size)

  private var textWidth = 0F

  private var gradient: LinearGradient

  init {
    textPaint.textSize = DimensionUtils.spToPx(12, carrier)
    textPaint.color = carrier.resources.getColor(R.color.smoke_700, carrier.theme)
    textPaint.typeface = ResourcesCompat.getFont(carrier, R.font.roboto_medium_500)
    backgroundPaint.color = carrier.resources.getColor(colorRes, carrier.theme)

    textWidth = textPaint.measureText(initials)
    textPaint.getTextBounds(initials, 0, initials.length, textBounds)

    // Runs from bottom-left to top-right. With a size of 100 px, it goes from (0, 90) to (100,
    // 10).
    gradient = LinearGradient(
      0F,
      intrinsicHeight * 0.9F,
      intrinsicWidth.toFloat(),
      intrinsicHeight * 0.1F,
      intArrayOf(
        carrier.resources.getColor(R.color.transparent, carrier.theme),
        carrier.resources.getColor(R.color.white_20, carrier.theme)
      ),
      floatArrayOf(gradientStart, gradientEnd),
      Shader.TileMode.CLAMP
    )

    gradientPaint.isDither = true
    gradientPaint.shader = gradient
  }

  override fun draw(canvas: Canvas) {
    // The radius is half the bounds width, so on non-square bounds the circle fits the width.
    canvas.drawCircle(
      bounds.exactCenterX(),
      bounds.exactCenterY(),
      bounds.width() / 2F,
      backgroundPaint
    )
    canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2F, gradientPaint)
    // x subtracts half the measured advance width. y puts the glyph box's middle on the centre:
    // with bounds top -9 and bottom 0, the baseline sits at centerY + 4.5.
    canvas.drawText(
      initials,
      bounds.exactCenterX() - (textWidth / 2),
      bounds.exactCenterY() + textBounds.height() / 2 - textBounds.bottom,
      textPaint
    )
  }

  override fun setAlpha(alpha: Int) {
  }

  override fun getOpacity() = PixelFormat.OPAQUE

  override fun setColorFilter(colorFilter: ColorFilter?) {
  }

  override fun getIntrinsicHeight() = size

  override fun getIntrinsicWidth() = size
}

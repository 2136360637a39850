/*
 * A row with a left icon, left text, right text and a right arrow. It is configured once from
 * styled XML attributes when inflated, then updated through the text setters or the exposed views.
 */
package com.calvavex.simple.module.appointment.screens.form.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.DoubleTextBinding
import com.calvavex.simple.R

class AppointmentFormDoubleTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

  private val binding = DoubleTextBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    context.theme
      .obtainStyledAttributes(
        attrs,
        R.styleable.AppointmentFormDoubleTextView,
        0,
        0
      ).apply {
        try {
          val leftTextId = getResourceId(2, 0)
          // A resource id of 0 means the attribute was not given, so the layout's own text stays
          // in place.
          if (leftTextId > 0) binding.leftText.setText(leftTextId)

          val rightTextId = getResourceId(5, 0)
          if (rightTextId > 0) binding.rightText.setText(rightTextId)

          val rightHintId = getResourceId(4, 0)
          if (rightHintId > 0) binding.rightText.setHint(rightHintId)

          binding.drawableLeft.setImageResource(
            getResourceId(
              0,
              0
            ),
          )

          // The arrow is shown unless its attribute is set to false, while the left icon is hidden
          // only when its flag is set to true.
          binding.rightArrow.visibility = if (getBoolean(3, true)) View.VISIBLE else View.GONE

          binding.drawableLeft.visibility = if (getBoolean(1, false)) View.GONE else View.VISIBLE
        } finally {
          // Recycling in finally returns the typed array even if one of the setters above throws.
          recycle()
        }
      }
  }

  val drawableLeft: AppCompatImageView get() = binding.drawableLeft
  val textViewRight: AppCompatTextView get() = binding.rightText

  fun setTextLeftSide(text: String?) {
    binding.leftText.text = text
  }

  fun setTextRightSide(text: String?) {
    binding.rightText.text = text
  }

  /**
   * -1 is treated as no text and leaves the current text unchanged; any other value is passed to
   * setText as a string id.
   */
  fun setTextRightSide(@StringRes textRes: Int) {
    if (textRes != -1) {
      binding.rightText.setText(textRes)
    }
  }
}

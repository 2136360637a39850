/*
 * A list row view that inflates its layout into itself and fills a hint, a text, an optional icon
 * and an arrow from XML attributes. Callers can change or read the hint and text later.
 */
package com.calvavex.simple.module.clientdetails.clientoverview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.calvavex.simple.R
import app.binding.SingleHintItemBinding

class SingleHintListItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This is declared before the init block, so the inflated children already exist when the
     * attributes are applied.
     */
    @JvmField
    val binding =
            SingleHintItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun setArrowVisible(value: Boolean) {
        binding.arrow.visibility = if (value) View.VISIBLE else View.GONE
    }

    fun setText(value: String) {
        binding.noteContent.text = value
    }

    private fun setIcon(@DrawableRes res: Int) {
        binding.icon.setImageResource(res)
        binding.icon.visibility = if (res != 0) View.VISIBLE else View.GONE
    }

    fun setHint(value: String) {
        binding.hint.text = value
    }

    fun getHint(): String = binding.hint.text.toString()

    fun getText(): String = binding.noteContent.text.toString()

    fun applyAttributes(context: Context, attrs: AttributeSet?,
                        defStyleAttr: Int, defStyleRes: Int) {
        // Without XML attributes nothing is set, so the row keeps whatever the inflated layout
        // shows.
        if (attrs == null) {
            return
        }
        val stl = context.theme.obtainStyledAttributes(
                attrs, R.styleable.SingleHintListItemView, defStyleAttr, defStyleRes
        )
        // Indices into R.styleable.SingleHintListItemView
        setHint(stl.getString(1) ?: "")
        setText(stl.getString(3) ?: "")
        // A missing icon attribute gives 0, and setIcon treats 0 as a signal to hide the icon.
        setIcon(stl.getResourceId(2, 0))
        // The arrow shows unless the attribute turns it off.
        setArrowVisible(stl.getBoolean(0, true))

        // The typed array must not be read after it is recycled.
        stl.recycle()
    }
}

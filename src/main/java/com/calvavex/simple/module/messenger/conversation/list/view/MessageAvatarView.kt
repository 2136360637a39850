/*
 * Custom avatar widget that inflates a layout with a background image and a text label into
 * itself. When XML attributes are present, it applies initials, text color and background color
 * through the same public setters callers use at runtime. The background color is applied as an
 * image tint on the background view.
 */
package com.calvavex.simple.module.messenger.conversation.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.binding.MessageAvatarBinding
import com.calvavex.simple.R
import com.calvavex.simple.util.extentions.setImageTint

class MessageAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout. Declaring it before the init block matters, because Kotlin runs initializers in
     * order and applyAttributes needs the binding ready.
     */
    private val binding: MessageAvatarBinding = MessageAvatarBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        applyAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun applyAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int) {

        // A view built in code without attributes skips all of this and keeps whatever the layout
        // itself defines.
        attrs?.let {
            val attributesArray =
                context.theme.obtainStyledAttributes(it, R.styleable.MessageAvatarView, defStyleAttr, defStyleRes)

            // A missing initials attribute gives an empty label instead of null.
            val memberInitials = attributesArray.getString(2) ?: ""
            setMemberInitials(memberInitials)

            // When the attribute is absent, the color resource is used instead.
            val avatarTextColor = attributesArray.getColor(0,
                ContextCompat.getColor(context, R.color.messaging_avatar_single_text))
            setAvatarTextColor(avatarTextColor)

            val avatarBackgroundColor =  attributesArray.getColor(1,
                ContextCompat.getColor(context, R.color.messaging_avatar_single_bg))
            setAvatarBackgroundColor(avatarBackgroundColor)

            // Recycled only after every read, since the typed array must not be touched
            // afterwards.
            attributesArray.recycle()
        }
    }

    fun setAvatarBackgroundColor(@ColorInt avatarBackgroundColor: Int) {
        binding.avatarBackground.setImageTint(avatarBackgroundColor)
    }

    fun setAvatarTextColor(@ColorInt avatarTextColor: Int) {
        binding.avatarText.setTextColor(avatarTextColor)
    }

    fun setMemberInitials(text: String) {
        binding.avatarText.text = text
    }
}

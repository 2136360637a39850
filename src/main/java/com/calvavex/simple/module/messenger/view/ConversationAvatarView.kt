/*
 * Draws a conversation avatar from an inflated layout with a text view over a tinted background
 * image. Each setter changes only its own properties, so the three calls can come in any order.
 */
package com.calvavex.simple.module.messenger.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.MessageAvatarBinding
import com.calvavex.simple.R
import com.calvavex.simple.util.extentions.setImageTint

/**
 * The avatar of a conversation row: the members' initials on a coloured circle, in the single or
 * the several-members colours, bold while the conversation is unread.
 */
class ConversationAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout.
     */
    private val binding: MessageAvatarBinding = MessageAvatarBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setUnread(unread: Boolean) {
        binding.avatarText.setTypeface(null, if (unread) Typeface.BOLD else Typeface.NORMAL)
    }

    fun setSingleChat(single: Boolean) {
        // Text colour and background tint come from the same flag, so they never mix the single
        // and several-member colours.
        binding.avatarText.setTextColor(ContextCompat.getColor(context,
            if (single) R.color.messaging_avatar_single_text else R.color.messaging_avatar_multiple_text))
        binding.avatarBackground.setImageTint(ContextCompat.getColor(context,
            if (single) R.color.messaging_avatar_single_bg else R.color.messaging_avatar_multiple_bg))
    }

    fun setTitles(titles: List<String>) {
        // An empty list leaves the text empty.
        binding.avatarText.text = titles.joinToString(" ")
    }
}

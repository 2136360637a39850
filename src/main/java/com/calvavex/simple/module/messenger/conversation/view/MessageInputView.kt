/*
 * Provides a message composer view made of an edit text and a send button, where a selected button
 * counts as inactive. Construction reads optional styled attributes for the text, the hint and
 * three drawables. It then wires the click handler and a text watcher and syncs the button state
 * once. Each text change checks again whether the trimmed text is empty. A click on an active
 * button passes the trimmed text to the registered SendListener and clears the field.
 */
package com.calvavex.simple.module.messenger.conversation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimpleSearchView
import com.calvavex.simple.util.extentions.replaceTextWatcher
import app.binding.MessageInputBinding

class MessageInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Must stay above the init block, because property initializers and init blocks run in
     * declaration order and initAttributes writes through binding via the text and hint setters.
     */
    private val binding = MessageInputBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initAttributes(context, attrs, defStyleAttr, 0)
    }

    private var sendListener: SendListener? = null

    var text: String?
        get() = binding.editText.text.toString().trim()
        set(value) {
            binding.editText.setText(value)
        }

    var hint: String
        get() = binding.editText.hint.toString()
        set(value) {
            binding.editText.hint = value
        }

    private fun setInputBackground(@DrawableRes icon: Int) {
        binding.constraintLayout4.setBackgroundResource(icon)
    }

    // A selected send button is shown as inactive.
    private fun setSendButtonActive(active: Boolean) {
        binding.sendButton.isSelected = !active
    }

    private fun setSendButtonBackground(@DrawableRes icon: Int) {
        binding.sendButton.setBackgroundResource(icon)
    }

    private fun setSendButtonIcon(@DrawableRes icon: Int) {
        binding.sendButtonIcon.setImageResource(icon)
    }

    fun clearText() {
        text = null
    }

    private fun setupTextWatcher() {
        binding.editText.replaceTextWatcher(
            object : SimpleSearchView.SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    updateSendButtonState()
                }
            }
        )
    }

    private fun setupSendButtonClick() {
        binding.sendButton.setOnClickListener {
            // Selected means the trimmed text was empty at the last update, so blank input is
            // never sent.
            if (!binding.sendButton.isSelected) {
                sendListener?.onClick?.invoke(text.orEmpty())
                // Emptying the field fires the text watcher, which marks the button selected
                // (inactive) again while it is enabled.
                clearText()
            }
        }
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Without attrs no styling is read and the layout's own hint and backgrounds stay, but the
        // listeners below are still set up.
        if (attrs != null) {
            val styleable = context.theme.obtainStyledAttributes(attrs, R.styleable.MessageInputViewStyle, defStyleAttr, defStyleRes)
            styleable.apply {
                text = getString(R.styleable.MessageInputViewStyle_message_input_text)
                // Falls back to the app's default hint string when the attribute is absent.
                hint = getString(R.styleable.MessageInputViewStyle_message_input_hint)
                    ?: context.getString(R.string.message_input_hint)

                setSendButtonIcon(
                    getResourceId(
                        R.styleable.MessageInputViewStyle_message_send_button_icon,
                        R.drawable.ic_send
                    )
                )

                setSendButtonBackground(
                    getResourceId(
                        R.styleable.MessageInputViewStyle_message_send_button_background,
                        R.drawable.message_send_button_selector
                    )
                )

                setInputBackground(
                    getResourceId(
                        R.styleable.MessageInputViewStyle_message_input_background,
                        R.drawable.message_input_bg
                    )
                )
            }
            // The typed array is released only after every value has been read from it.
            styleable.recycle()
        }

        setupSendButtonClick()
        setupTextWatcher()
        // Any text set from attributes above was applied before the watcher existed, so the button
        // is synced once here; with empty text it starts selected.
        updateSendButtonState()
    }

    private fun updateSendButtonState() {
        // While the button is disabled its selected state is left as it was, and setInputEnabled
        // does not recompute it, so it only changes on the next text change.
        if (binding.sendButton.isEnabled) {
            setSendButtonActive(text.isNullOrEmpty().not())
        }
    }

    fun setInputEnabled(enabled: Boolean) {
        binding.sendButton.isEnabled = enabled
        binding.editText.isEnabled = enabled
    }

    fun setOnSendButtonClickListener(listener: SendListener) {
        this.sendListener = listener
    }

    open class SendListener(val onClick: (message: String) -> Unit)
}

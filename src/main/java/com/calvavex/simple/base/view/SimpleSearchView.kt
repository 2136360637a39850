/*
 * Search bar view that inflates its layout into itself, styles it from XML attributes and starts
 * hidden. Typing flows from the edit text watcher to the query listener and toggles the clear
 * button, while show and close switch visibility and report it to the shown listener. The back
 * button, the hardware back key and handleBack close the bar when it is visible, but the back
 * button first lets its listener consume the click. Each listener slot holds one listener, so
 * setting a new one replaces the old.
 */
package com.calvavex.simple.base.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.calvavex.simple.R
import com.calvavex.simple.util.extentions.hideKeyboard
import com.calvavex.simple.util.extentions.showKeyboard
import app.binding.SimpleSearchBinding
import androidx.core.widget.ImageViewCompat

/**
 * Simple search view with back button and clear text button
 */
class SimpleSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding: SimpleSearchBinding = SimpleSearchBinding.inflate(LayoutInflater.from(context), this, true)
    private var queryTextListener: QueryTextListener? = null
    private var shownListener: ShownListener? = null
    private var backButtonListener: BackButtonListener? = null

    init {
        // Passes defStyleRes 0; with no attrs the styling is skipped, but the listeners are still
        // bound and the bar is closed.
        applyAttributes(context, attrs, defStyleAttr, 0)
    }

    /**
     * Each styled value falls back to a fixed default when its attribute is absent; for example,
     * the back icon tint becomes white. Ends by closing the bar, which hides it and clears the
     * text; during construction no shown listener is set yet, so nothing is notified.
     */
    fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        if (attrs != null) {
            val styledAttributes =
                context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.SimpleSearchViewStyle,
                    defStyleAttr,
                    defStyleRes
                )

            setBackIconTint(
                styledAttributes.getColor(R.styleable.SimpleSearchViewStyle_backIconTint, ContextCompat.getColor(context, android.R.color.white))
            )
            setBackIcon(styledAttributes.getResourceId(R.styleable.SimpleSearchViewStyle_backIcon, R.drawable.ic_arrow_back_white))
            setClearIconTint(
                styledAttributes.getColor(R.styleable.SimpleSearchViewStyle_clearIconTint, ContextCompat.getColor(context, android.R.color.white))
            )
            setClearIcon(styledAttributes.getResourceId(R.styleable.SimpleSearchViewStyle_clearIcon, R.drawable.ic_close_white))
            hint = styledAttributes.getString(R.styleable.SimpleSearchViewStyle_hint) ?: context.getString(R.string.search_hint)
            inputType = styledAttributes.getInt(
                R.styleable.SimpleSearchViewStyle_android_inputType,
                InputType.TYPE_CLASS_TEXT
            )
            setHintColor(
                styledAttributes.getColor(R.styleable.SimpleSearchViewStyle_hintTextColor, ContextCompat.getColor(context, R.color.search_hint_color))
            )
            setTextColor(
                styledAttributes.getColor(R.styleable.SimpleSearchViewStyle_android_textColor, ContextCompat.getColor(context, android.R.color.white))
            )
            setSearchBackground(
                styledAttributes.getResourceId(R.styleable.SimpleSearchViewStyle_searchBackground, R.drawable.simple_search_view_bg)
            )

            // The TypedArray must be recycled after the last read.
            styledAttributes.recycle()
        }

        bindBackButton()
        bindClearButton()
        bindEditText()
        close()
    }

    fun bindClearButton() {
        binding.clearButton.setOnClickListener {
            clearText()
        }
    }

    /**
     * addTextChangedListener adds rather than replaces, so each call registers one more watcher.
     */
    fun bindEditText() {
        binding.editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                queryTextListener?.onQueryTextChange?.invoke(s.toString())
                // The clear button shows only while there is text; emptying the field hides it
                // again.
                binding.clearButton.run { visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE }
            }
        })

        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) showKeyboard()
        }
    }

    fun clearText() {
        // Setting null empties the EditText and fires the text watcher, so the query listener sees
        // the change and the clear button hides.
        text = null
    }

    fun setOnQueryTextListener(listener: QueryTextListener) {
        this.queryTextListener = listener
    }

    fun bindBackButton() {
        binding.backButton.setOnClickListener {
            // Null when no listener is set; only an explicit true from the listener skips the
            // default close.
            val handledByListener = backButtonListener?.onClick?.invoke()
            if (handledByListener == true) {
                return@setOnClickListener
            }

            if (visibility == View.VISIBLE) {
                close()
            }
        }
    }

    fun setOnBackButtonClickListener(listener: BackButtonListener) {
        this.backButtonListener = listener
    }

    fun setOnShownListener(listener: ShownListener) {
        this.shownListener = listener
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Both the down and the up event of the back key land here: the down event closes a
        // visible bar and returns true, and the up event then finds it gone and returns false.
        // Back events never reach super, so child views do not see them.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBack()
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * Unlike the back button, this ignores backButtonListener. Returns true only when it closed
     * the bar.
     */
    fun handleBack(): Boolean {
        if (visibility == View.VISIBLE) {
            close()
            return true
        }

        return false
    }

    fun close() {
        // Runs in full on every call, even when the bar is already hidden, so the shown listener
        // can hear false more than once.
        hideKeyboard()
        clearText()
        visibility = View.GONE
        shownListener?.onShown?.invoke(false)
    }

    fun show() {
        // Does not focus the field or raise the keyboard; setMenuItem does that after calling
        // this.
        visibility = View.VISIBLE
        shownListener?.onShown?.invoke(true)
    }

    private fun setBackIcon(@DrawableRes icon: Int) {
        binding.backButton.setImageResource(icon)
    }

    private fun setBackIconTint(@ColorInt tint: Int) {
        ImageViewCompat.setImageTintList(binding.backButton, ColorStateList.valueOf(tint))
    }

    private fun setClearIconTint(@ColorInt tint: Int) {
        ImageViewCompat.setImageTintList(binding.clearButton, ColorStateList.valueOf(tint))
    }

    private fun setClearIcon(@DrawableRes icon: Int) {
        binding.clearButton.setImageResource(icon)
    }

    private fun setSearchBackground(@DrawableRes icon: Int) {
        binding.backgroundView.setImageResource(icon)
    }

    private fun setHintColor(@ColorInt color: Int) {
        binding.editText.setHintTextColor(color)
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.editText.setTextColor(color)
    }

    fun setMenuItem(menuItem: MenuItem) {
        // Replaces the item's click listener; returning true marks the click as consumed, so the
        // menu does no further handling.
        menuItem.setOnMenuItemClickListener {
            show()
            showKeyboard()
            true
        }
    }

    fun hideKeyboard() {
        binding.editText.hideKeyboard()
    }

    fun showKeyboard() {
        binding.editText.showKeyboard()
    }

    /**
     * Reads back as an empty string, never null, because the Editable is converted with toString.
     */
    var text: String?
        get() = binding.editText.text.toString()
        set(value) {
            binding.editText.setText(value)
        }

    var hint: String?
        get() = binding.editText.hint.toString()
        set(value) {
            binding.editText.hint = value
        }

    var inputType: Int
        get() = binding.editText.inputType
        set(value) {
            binding.editText.inputType = value
        }

    /**
     * Leaves afterTextChanged and beforeTextChanged empty, so callers only implement
     * onTextChanged.
     */
    abstract class SimpleTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }

    open class QueryTextListener(val onQueryTextChange: (String) -> Unit)

    open class ShownListener(val onShown: (shown: Boolean) -> Unit)

    /**
     * onClick returns true to consume the click and stop the default close.
     */
    open class BackButtonListener(val onClick: () -> Boolean)
}

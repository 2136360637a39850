/*
 * Wraps a text input layout and its edit text as one field whose input type picks both the
 * keyboard flags and a formatting text watcher. Each new inputType swaps the watcher through
 * updateTextWatcher, so at most one watcher is attached. The money and percent readers strip the
 * symbols the field shows and parse what is left. A focus listener swaps zero placeholders for
 * bare symbols while the field is being edited.
 */
package com.calvavex.simple.module.clientinsurance.editinsurance.view

import android.content.Context
import android.os.Handler
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.SimpleEditTextBinding
import com.calvavex.simple.R
import mask.MaskedTextWatcher
import textwatcher.MoneyTextWatcher
import textwatcher.PercentTextWatcher

class SimpleEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The TEXT default is stored without running the setter. Every later assignment pushes its
     * flags to the edit text and replaces the watcher.
     */
    var inputType: InputTypeEnum = InputTypeEnum.TEXT
        set(value) {
            field = value
            binding.inputEditText.inputType = value.type
            updateTextWatcher()
        }

    /**
     * Holds only the watchers this class added, so updateTextWatcher removes those and leaves
     * listeners attached elsewhere in place.
     */
    private val watchers = ArrayList<TextWatcher>()

    private var errorEnabled: Boolean = true
        set(value) {
            field = value
            binding.inputLayout.isErrorEnabled = errorEnabled
        }

    private val binding =
        SimpleEditTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.SimpleEditText, defStyleAttr, defStyleRes)
            this.hint = typedArray.getString(1)
            this.errorEnabled = typedArray.getBoolean(0, true)
            // The stored integer is used as an enum ordinal, so 3 selects MONEY.
            this.inputType = InputTypeEnum.values()[typedArray.getInt(2, InputTypeEnum.TEXT.ordinal)]
            // The text is set after inputType so the watcher just chosen formats it.
            this.text = typedArray.getString(3) ?: ""

            val allCaps = typedArray.getBoolean(4, false)
            if (allCaps) {
                addAllCapsFilter()
            }

            typedArray.recycle()
        }

        // Swaps the zero placeholder for a bare symbol while editing and back when focus leaves
        binding.inputEditText.setOnFocusChangeListener { it, hasFocus ->
            if (this.inputType == InputTypeEnum.MONEY) {

                if (hasFocus && this.text == "$0.00") {
                    this.text = "$"
                }

                if (!hasFocus && this.text == "$") {
                    this.text = "$0.00"
                }

            }

            if (this.inputType == InputTypeEnum.PERCENT) {

                if (hasFocus && this.text == "0%") {
                    this.text = "%"
                    // The post lets the focus change finish before the caret is moved to the
                    // start, in front of the percent sign.
                    Handler().post { this.binding.inputEditText.setSelection(0) }
                }

                if (!hasFocus && this.text == "%") {
                    this.text = resources.getString(R.string.string_procent_format, 0)
                }

            }
        }
        // This call matters when no attributes were given: inputType was then never assigned, so
        // no watcher was attached yet.
        updateTextWatcher()
    }

    fun addAllCapsFilter() {
        val editText = binding.inputEditText
        val currentFilters = editText.filters
        editText.filters = currentFilters + InputFilter.AllCaps()
    }

    private fun updateTextWatcher() {
        val editText = binding.inputEditText
        watchers.forEach {
            editText.removeTextChangedListener(it)
        }
        watchers.clear()
        val watcher: TextWatcher? = when (inputType) {
            InputTypeEnum.PHONE -> {
                MaskedTextWatcher("([000]) [000]-[0000]", false, editText, null, null)
            }
            InputTypeEnum.MONEY -> {
                MoneyTextWatcher(editText)
            }
            InputTypeEnum.PERCENT -> {
                PercentTextWatcher(editText)
            }
            else -> {
                null
            }
        }

        if (watcher != null) {
            watchers.add(watcher)
            editText.addTextChangedListener(watcher)
        }
    }

    enum class InputTypeEnum(val type: Int) {
        TEXT(InputType.TYPE_CLASS_TEXT),
        EMAIL(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS),
        PHONE(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_CLASS_TEXT),
        MONEY(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED),
        NUMBER(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_CLASS_TEXT),
        PERCENT(InputType.TYPE_CLASS_NUMBER)
    }

    /**
     * String interpolation turns a null error into the text "null", so this getter never returns
     * null.
     */
    var error: String?
        get() = "${this.binding.inputLayout.error}"
        set(value) {
            this.binding.inputLayout.error = value
        }

    var hint: String?
        get() = "${this.binding.inputLayout.hint}"
        set(value) {
            this.binding.inputLayout.hint = value
        }

    var text: String
        get() = "${binding.inputEditText.text}"
        set(value) {
            binding.inputEditText.setText(value)
        }


    /**
     * Strips $ and commas, so "$1,234.50" gives 1234.5. Returns 0.0 for empty or unparsable text,
     * or when the field is not MONEY.
     */
    val moneyValue: Double
        get() {
            val value = this.text.replace("[\$,]".toRegex(), "")

            if (this.inputType == InputTypeEnum.MONEY) {
                try {
                    return if (value.isNotEmpty()) {
                        value.toDouble()
                    } else 0.0
                } catch (ignored: NumberFormatException) {
                }

            }

            return 0.0
        }

    fun setMoneyValue(value: Double?) {
        // Zero, negative and null values all show as $0.00. Positive values get two decimals in
        // the default locale, so 12.5 becomes "12.50".
        this.text = if (value != null && value > 0.0) "%.2f".format(value) else "\$0.00"
    }

    /**
     * Unlike moneyValue, reads the text whatever the input type. It removes % and falls back to
     * 0.0, so "15%" gives 15.0.
     */
    val percentValue: Double
        get() = "${binding.inputEditText.text}".replace("%", "").toDoubleOrNull() ?: 0.0
}

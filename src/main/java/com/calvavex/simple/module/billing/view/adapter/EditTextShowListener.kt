/*
 * Opens the soft keyboard on the rate field once its dialog is shown.
 */
package com.calvavex.simple.module.billing.view.adapter

import android.content.DialogInterface
import androidx.appcompat.widget.AppCompatEditText
import core.shared.base.util.extension.showKeyboard

internal class EditTextShowListener(private val editText: AppCompatEditText) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        editText.showKeyboard()
    }

}

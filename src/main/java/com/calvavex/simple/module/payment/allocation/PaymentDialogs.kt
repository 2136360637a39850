/*
 * Provides small payment-screen helpers: one formats a card label for display and one shows a
 * dialog asking for a payment amount. The dialog keeps the last parsed amount in a local variable
 * that a text watcher updates, and passes it to onConfirm when Done is pressed.
 */
package com.calvavex.simple.module.payment.allocation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import com.calvavex.simple.R
import app.binding.PaymentEditTextBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * For example, ("Visa", "4242") gives "Visa • *4242", and an empty label gives just "*4242".
 */
fun formatCardName(cardLabel: String, cardLast4Digits: String): String {
    val builder = StringBuilder()
    if (cardLabel.isNotEmpty()) {
        builder.append(cardLabel + " \u2022 ")
    }
    builder.append("*" + cardLast4Digits)
    return builder.toString()
}

fun showAmountDialog(context: Context, onConfirm: ((Double) -> Unit)? = null,
                      onCancel: (() -> Unit)? = null,
                      onDismiss: (() -> Unit)? = null) {
    val binding = PaymentEditTextBinding.inflate(LayoutInflater.from(context))

    var amount = 0.0

    binding.editInput.addTextChangedListener(object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            // Null, empty or unparseable text sets amount to 0.0, so "12.5" yields 12.5 but "12,"
            // yields 0.0.
            amount =s?.let { if(s.isNotEmpty()) s.toString().toDoubleOrNull() ?: 0.0 else 0.0 } ?: 0.0

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    })

    MaterialAlertDialogBuilder(context)
        .setTitle(R.string.payment_amount)
        .setView(binding.root)
        .setPositiveButton(R.string.done) { _, _ ->
            onConfirm?.invoke(amount)
        }
        .setNegativeButton(R.string.cancel) { _, _ ->
            onCancel?.invoke()
        }
        .setOnDismissListener {
            // This can also fire after onConfirm or onCancel, because pressing a button closes the
            // dialog.
            onDismiss?.invoke()
        }
        .setCancelable(true)
        .show()
}

/*
 * Lets the user type an appointment duration in minutes, tidies the text while it is typed and
 * only accepts values of at least minDuration. The starting duration from create is written into
 * the input. A text watcher drops a leading zero and cuts any number above maxDuration down to its
 * last three digits. The OK button is re-wired once the dialog shows, so a too-short or empty
 * value shows an error on the input layout, while a valid one goes to the presenter and closes the
 * dialog.
 */
package app.appointment.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.binding.DurationDialogBinding
import base.BaseDialogFragment
import com.calvavex.simple.R
import com.calvavex.simple.module.appointment.screens.form.AppointmentFormActivity
import com.calvavex.simple.util.extentions.replaceTextWatcher
import logging.AppLogger

class DurationDialog : BaseDialogFragment() {

    companion object {
        fun create(duration: Int): DurationDialog {
            return DurationDialog().also {
                val args = Bundle()
                args.putInt("duration", duration)
                it.arguments = args
            }
        }
    }

    /**
     * maxDuration is the largest number the text watcher lets stand; minDuration is the smallest
     * number the OK handler accepts.
     */
    val maxDuration: Int = 999
    final val minDuration = 5

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity as AppointmentFormActivity
        val binding = DurationDialogBinding.inflate(LayoutInflater.from(activity), null, false)
        arguments?.getInt("duration")?.let {
            binding.durationInput.setText(it.toString())
        }
        binding.durationInput.replaceTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    try {
                        // Any edit clears an error left by an earlier OK click.
                        binding.durationLayout.error = null
                        // Strip a leading zero and keep only the last three digits above the maximum
                        if (s.startsWith("0")) {
                            // setText triggers afterTextChanged again with the shorter text, so
                            // "007" becomes "07" and then "7", one zero per pass; setSelection
                            // then moves the cursor to the end.
                            binding.durationInput.setText(s.subSequence(1, s.length))
                            binding.durationInput.setSelection(binding.durationInput.length())
                        } else {
                            // For example, typing "1234" gives 1234 > 999, so only the last three
                            // characters "234" are kept. Text too long to fit an Int throws here,
                            // is logged, and is left unchanged.
                            if (s.toString().toInt() > maxDuration) {
                                binding.durationInput.setText(
                                    s.subSequence(
                                        s.length - 3,
                                        s.length
                                    )
                                )
                                binding.durationInput.setSelection(binding.durationInput.length())
                            }
                        }
                    } catch (e: Exception) {
                        AppLogger.logError(e)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogMaterialTheme)
        builder.setTitle(R.string.duration)
        builder.setView(binding.root)
        builder.setNegativeButton(R.string.cancel)
        { _, _ -> dismiss() }
        builder.setPositiveButton(R.string.ok, null)
        val dialog = builder.create()
        // The OK button's own listener would close the dialog, so the click is handled here, where
        // a too-short value keeps the dialog open with its error.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Empty or non-numeric text counts as 0, which then fails the minimum check.
                val duration: Int = try {
                    binding.durationInput.text.toString().toInt()
                } catch (nfe: NumberFormatException) {
                    0
                }

                // For example, 4 shows the warning and keeps the dialog open, while 5 is passed to
                // the presenter.
                if (duration < minDuration) {
                    binding.durationLayout.error = activity.getText(R.string.duration_short_warning)
                } else {
                    activity.presenter.setManualDuration(duration)
                    dismiss()
                }
            }
        }
        return dialog
    }
}

/*
 * Shows a Delete/Cancel alert and runs a caller-supplied action on Delete.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.calvavex.simple.R

/**
 * Asks the user to confirm a deletion; the action given to setOnConfirmed runs only on "Delete".
 * The action is not kept across recreation, so a dialog restored by the system only dismisses.
 */
class ConfirmDeleteDialog : DialogFragment() {

    /**
     * Lives only in memory and is null until setOnConfirmed is called.
     */
    private var onConfirmed: (() -> Unit)? = null

    fun setOnConfirmed(action: () -> Unit) {
        onConfirmed = action
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), R.style.AlertDialogMaterialTheme)
            .setTitle(R.string.are_you_sure)
            .setMessage(R.string.delete_confirmation)
            .setPositiveButton(R.string.delete) { dialog, _ ->
                dialog.dismiss()
                // The dialog is already dismissed when the action runs; with no action set, Delete
                // behaves exactly like Cancel.
                onConfirmed?.invoke()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }
}

/*
 * Shows an alert dialog confirming that an intake document was sent, with the given name placed
 * into its message. OK just closes it, and the create-appointment button runs additionalAction and
 * then closes it.
 */
package app.intake

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import com.calvavex.simple.R

/**
 *  Dialog class used to display Intake Document Request success
 */
class IntakeDocumentSuccessDialog(
    private val context: Context,
    private val name: String,
    private val additionalAction: () -> Unit
) {

    fun show() {
        // With a null parent, the layout root's own layout parameters are ignored, and the dialog
        // hosts the view instead.
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_intake_document_success_sent, null)
        val dialog = AlertDialog.Builder(context, R.style.AlertDialogMaterialTheme)
            .setView(dialogView)
            .create()

        // Safe calls skip any view the layout lacks instead of failing.
        dialogView.findViewById<AppCompatTextView>(R.id.dialog_intake_success_content)
            ?.text = context.getString(R.string.dialog_intake_success_content, name)

        dialogView.findViewById<View>(R.id.dialog_intake_success_ok_btn)
            ?.setOnClickListener {
                dialog.dismiss()
            }

        dialogView.findViewById<View>(R.id.dialog_intake_success_create_appointment_btn)
            ?.setOnClickListener {
                // If the callback throws, dismiss is never reached and the dialog stays open.
                additionalAction()
                dialog.dismiss()
            }

        dialog.show()
    }
}

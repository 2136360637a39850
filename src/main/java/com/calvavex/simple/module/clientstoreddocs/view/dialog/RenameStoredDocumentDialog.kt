/*
 * Shows an alert dialog for renaming a stored document. newInstance stores the id and current
 * title as arguments, and onCreateDialog fills the text field with that title minus its extension.
 * Done passes the edited name, with the original extension added back, to the hosting
 * StoredDocumentsListActivity. onResume adds a watcher that disables Done while the field is
 * blank.
 */
package com.calvavex.simple.module.clientstoreddocs.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import base.BaseDialogFragment
import com.calvavex.simple.R
import com.calvavex.simple.module.clientstoreddocs.StoredDocumentsListActivity
import com.calvavex.simple.util.FileNameUtils
import com.calvavex.simple.util.TextWatcherAdapter

class RenameStoredDocumentDialog : BaseDialogFragment() {

    private var titleEditText: EditText? = null

    var alertDialog: AlertDialog? = null
        private set

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws ClassCastException if the dialog is hosted by any other activity.
        val activity = activity as StoredDocumentsListActivity

        val builder = context?.let { ctx ->
            AlertDialog.Builder(
                ctx,
                R.style.AlertDialogMaterialTheme
            )
        }

        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_dialog_rename_file, null)

        builder?.setView(view)

        titleEditText = view.findViewById(R.id.stored_doc_title_rename)

        val title = arguments?.getString("title")

        // If getExtension returns ".pdf", then "report.pdf" is shown as "report". replace removes
        // every match, not only the trailing one.
        titleEditText?.setText(title?.replace(FileNameUtils.getExtension(title), ""))

        builder?.setTitle(R.string.rename_document)
        // A missing docId becomes 0.
        builder?.setPositiveButton(R.string.done) { _, _ ->
            activity.renameDocument(
                arguments?.getInt("docId") ?: 0,
                titleEditText?.text.toString() + FileNameUtils.getExtension(title)
            )
        }

        alertDialog = builder?.create()

        // Throws when context was null, because builder and dialog are then null.
        return alertDialog!!
    }

    override fun onResume() {
        super.onResume()
        titleEditText?.addTextChangedListener(
            TextWatcherAdapter {
                alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = !titleEditText?.text.isNullOrBlank()
            }
        )
    }

    companion object {
        fun newInstance(documentId: Int, documentTitle: String?): RenameStoredDocumentDialog =
            RenameStoredDocumentDialog().apply {
                arguments = Bundle().apply {
                    putString("title", documentTitle)
                    putInt("docId", documentId)
                }
            }
    }
}

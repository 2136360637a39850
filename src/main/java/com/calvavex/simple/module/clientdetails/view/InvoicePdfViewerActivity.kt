/*
 * Shows an invoice as a PDF and offers email, print and open-in actions on it. The invoice comes
 * from the launching intent, either whole or as ids for the presenter to fetch. setupActionBar
 * must run after loadInvoiceFromIntent, because it asks the presenter to load the PDF only once an
 * invoice is known. Every action works on presenter.pdfFile and does nothing while that file is
 * null.
 */
package com.calvavex.simple.module.clientdetails.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder

import com.google.android.material.snackbar.Snackbar
import com.dalnenor.pdfrendererview.PdfRendererView
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.model.realm.Invoice
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetSingleTextChooseDialog
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomSheetItem

import core.shared.app.module.clientdetails.helper.PdfShareHelper
import core.shared.app.module.clientdetails.presenter.InvoicePdfViewerPresenter
import core.shared.app.util.PrintChecker

import java.io.File

class InvoicePdfViewerActivity : SimplePresenterActivity<InvoicePdfViewerPresenter.View, InvoicePdfViewerPresenter, Any>(), InvoicePdfViewerPresenter.View {

    /**
     * Checked in buildMenuItems to decide whether the print entry is offered.
     */
    val printHelper = PrintChecker()

    /**
     * Receives presenter.pdfFile in openInPdf and printPdf.
     */
    val pdfShareHelper = PdfShareHelper()

    val handler = Handler()

    override fun showProgress(messageId: Int) {
        progressHUD.show(supportFragmentManager, getString(messageId))
    }

    /**
     * Names the cached PDF after the id in the app cache directory, so id 42 gives
     * <cacheDir>/42.pdf.
     */
    override fun getCachedPdfFile(id: Int): File {
        return File(cacheDir.absolutePath + File.separator + "$id.pdf")
    }

    override fun showSnackbar(message: String) {
        Snackbar.make(findViewById<RelativeLayout>(R.id.activity_pdf_viewer_activty), message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showPdf(pdfFile: File) {
        findViewById<PdfRendererView>(R.id.pdfView).d(pdfFile)
    }

    /**
     * When this activity is the root of its task, the main screen is opened before finishing.
     * Otherwise finish returns to the previous activity in the task.
     */
    fun exitScreen() {
        if (isTaskRoot) {
            router.openMainScreen()
        }

        finish()
    }

    override fun buildPresenter(): InvoicePdfViewerPresenter {
        return InvoicePdfViewerPresenter(kodein)
    }

    /**
     * Back presses and the toolbar home button (through onOptionsItemSelected) both end up in
     * exitScreen.
     */
    override fun onBackPressed() {
        exitScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setupActionBar so presenter.invoice may already be set when setupActionBar
        // checks it.
        loadInvoiceFromIntent()
        setContentView(R.layout.activity_pdf_viewer_activity)
        setupActionBar()
    }

    private fun loadInvoiceFromIntent() {
        intent.extras?.let {
            // A serialized invoice takes precedence over ids. The id path needs both ids, and
            // without extras nothing is requested.
            if (it.containsKey("invoice")) {
                val invoice = it.getSerializable("invoice") as Invoice?
                presenter.loadInvoice(invoice)
            } else if (it.containsKey("invoiceId") && it.containsKey("appointmentId")) {
                // Note the argument order: appointmentId first, then invoiceId.
                presenter.fetchInvoice(it.getInt("appointmentId"), it.getInt("invoiceId"))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_basic, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                handled = true
            }
            R.id.openMenu -> {
                showOptionsMenu()
                handled = true
            }
        }

        // Items not matched above fall through to the default handling.
        return if (handled) true else super.onOptionsItemSelected(item)
    }

    override fun setupActionBar() {
        supportActionBar?.s(true)
        // Without an invoice, neither the PDF load nor the title update happens here.
        if (presenter.invoice != null) {
            presenter.loadPdf()
            updateActionBarTitle()
            // The title falls back to an empty string when displayName is null.
            actionBarTitle = presenter.invoice?.displayName.orEmpty()
        }
    }

    fun showOptionsMenu() {
        // Builds the sheet from invoice_details_menu after filtering in buildMenuItems, then
        // dispatches the chosen entry by its id.
        BottomSheetSingleTextChooseDialog(this)
                .items(buildMenuItems(R.menu.invoice_details_menu))
                .callback { _, item ->
                    when (item.id) {
                        R.id.invoice_menu_email -> {
                            showSendInvoiceDialog()
                        }
                        R.id.invoice_menu_print -> {
                            printPdf()
                        }
                        R.id.invoice_menu_open_in -> {
                            openInPdf()
                        }
                    }
                }
                .show()
    }

    /**
     * MenuBuilder is a restricted API, hence the lint suppression. Inflating into it reuses the
     * menu XML's ids, titles and icons for the bottom sheet.
     */
    @SuppressLint("RestrictedApi")
    fun buildMenuItems(menuRes: Int): List<BottomSheetItem> {
        val menu = MenuBuilder(this)
        MenuInflater(this).inflate(menuRes, menu)
        return (0 until menu.size())
                .map { menu.getItem(it) }
                .filter {
                    // Print is kept only if printing is supported, email only if the invoice has a
                    // non-blank email address, and open-in always. Any other id is dropped. For
                    // example, with no print support and no email address, only open-in remains.
                    var include: Boolean
                    if(it.itemId == R.id.invoice_menu_print && printHelper.isSupported()){
                        include = true
                    }else{
                        include = it.itemId == R.id.invoice_menu_email && presenter.invoice?.clientConcertedEmailAddress.orEmpty().isNotBlank()
                    }

                    if(include){
                        true
                    }else{
                        it.itemId == R.id.invoice_menu_open_in
                    }
                }
                .map { BottomSheetItem(it.itemId, it.title.toString(), it.icon) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets loadInvoiceFromIntent read the new extras through
        // intent.
        setIntent(intent)
        loadInvoiceFromIntent()
        setupActionBar()
    }

    /**
     * One shared listener for cancel buttons that only closes the dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    private fun showSendInvoiceDialog() {
        // The confirmation is offered only once the PDF file exists.
        presenter.pdfFile?.let {
            showConfirmationDialog(
                    presenter.invoice
            )
        }
    }

    private fun showConfirmationDialog(invoice: Invoice?) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
        // A null invoice gives empty strings, so the message is still formatted.
        val billingClientName: String = invoice?.billingClientName.orEmpty()
        val clientConcertedEmailAddress: String = invoice?.clientConcertedEmailAddress.orEmpty()

        builder.setMessage(
                getString(R.string.send_invoice_question,
                        billingClientName,
                        clientConcertedEmailAddress
                )
        )
        // Confirming hands the sending to the presenter.
        val yesClickListener = DialogInterface.OnClickListener { dialog, which -> presenter.sendInvoice() }
        builder.setPositiveButton(getString(R.string.yes), yesClickListener)
        builder.setNegativeButton(getString(R.string.cancel), DismissClickListener)
        builder.show()
    }

    private fun openInPdf() {
        // Does nothing until the presenter has a PDF file.
        presenter.pdfFile?.let {
            pdfShareHelper.openIn(this, it)
        }
    }

    private fun printPdf() {
        // Does nothing until the presenter has a PDF file.
        presenter.pdfFile?.let {
            pdfShareHelper.print(this, it)
        }
    }
}

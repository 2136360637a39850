/*
 * Shows an invoice PDF on a presenter-driven screen and offers email, open-in and print entries
 * from a bottom sheet. When the screen is created or receives a new intent, the launch arguments
 * supply an invoice id. A cache file path is derived from that id, and any file already at that
 * path is deleted. The path and the arguments then go to the presenter. The presenter calls back
 * through the View methods to set the title, display the PDF, ask about email or report errors.
 * pdfFile is shared state: injectExtras sets it, and the PDF display and menu actions read it.
 */
package com.calvavex.simple.module.invoice.pdfviewer

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import app.binding.PdfViewerBinding
import com.google.android.material.snackbar.Snackbar
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.clientdetails.util.ContactIntentLauncher
import com.calvavex.simple.util.analytic.event.clientbilling.ClientBillingAnalyticEvent
import com.calvavex.simple.util.InvoicePrinter
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetSingleTextChooseDialog
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomSheetItem
import java.io.File
import org.kodein.di.DI

class InvoicePdfViewerActivity : SimplePresenterActivity<InvoicePdfViewerPresenter.View, InvoicePdfViewerPresenter, InvoicePdfViewerBundle, PdfViewerBinding>(), InvoicePdfViewerPresenter.View {

    /**
     * Set only when launch arguments exist, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pdfFile: File
    private val printCapability = InvoicePrinter()
    private val fileActions = ContactIntentLauncher()
    /**
     * Created on the main thread, so delayed callbacks posted here run on the UI thread.
     */
    private val handler = Handler()

    override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = { import(createInvoicePdfModule()) }

    /**
     * Makes the invoice views visible and loads the PDF from the cache path, so pdfFile must
     * already be set.
     */
    override fun closePdfViewer() {
        binding.invoiceGroup.visibility = View.VISIBLE
        binding.pdfView.setPdfFilePath(pdfFile.absolutePath)
    }

    /**
     * With null arguments nothing happens. Otherwise the stale cache file is removed before the
     * presenter receives the path.
     */
    private fun injectExtras() {
        args()?.let {
            pdfFile = getInvoiceCacheFile(it.invoiceId)
            presenter.bindBundle(it, pdfFile.absolutePath)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tracking is skipped when the source is None or when the arguments or source are null,
        // because null.takeIf returns null.
        args()?.source.takeIf { it != ClientBillingAnalyticEvent.ClientBillingScreenSource.None }?.let { presenter.trackScreenOpened(it) }

        injectExtras()
        initView()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes getIntent return the new intent, so the following injectExtras call rebinds to the
        // new invoice.
        setIntent(intent)
        injectExtras()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_basic, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The up arrow behaves like back, and the overflow item opens the bottom sheet instead of a
     * standard menu.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        R.id.openMenu -> {
            showMenuBottomSheet()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * When this is the only activity in the task, the main screen is opened first so that leaving
     * does not exit the app.
     */
    fun closeScreen() {
        if (isTaskRoot) router.openMain()
        finish()
    }

    override fun onBackPressed() = closeScreen()

    override fun showNoEmailError() {
        AlertDialog.Builder(this)
            .setMessage(R.string.invoice_preview_email_consent_required)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .setCancelable(true)
            .show()
    }

    override fun showInvoiceSent(message: String) {
        Snackbar.make(binding.contentLayout, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showPdfOpenError(stringId: Int) {
        // The screen closes itself 2000 ms after the error message appears.
        handler.postDelayed({ closeScreen() }, 2000)
        progressHUD.showMessage(supportFragmentManager, getString(stringId))
    }

    /**
     * clientEmail may be null and is formatted into the question as given; "Yes" starts sending
     * through the presenter.
     */
    override fun showEmailPrompt(clientName: String, clientEmail: String?) {
        AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
            .setMessage(getString(R.string.send_invoice_question, clientName, clientEmail))
            .setPositiveButton(getString(R.string.yes)) { dialog, _ -> presenter.sendEmailInvoice() }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun buildPresenter() = InvoicePdfViewerPresenter(kodein)

    override fun createBinding(): PdfViewerBinding = PdfViewerBinding.inflate(layoutInflater)

    /**
     * For example, id 42 gives <cacheDir>/42.pdf. Any existing file there is deleted, and the
     * result of delete is ignored.
     */
    fun getInvoiceCacheFile(invoiceId: Int): File {
        val invoiceFile = File(cacheDir.absolutePath + File.separator + "$invoiceId.pdf")
        if (invoiceFile.exists()) invoiceFile.delete()
        return invoiceFile
    }

    override fun setTitle(invoiceDisplayName: String) {
        this.setActionBarTitle(invoiceDisplayName)
    }

    private fun emailInvoice() {
        presenter.openEmailComposer()
    }

    private fun openInExternalApp() {
        fileActions.openPdf(this, pdfFile)
    }

    private fun printInvoice() {
        fileActions.shareFile(this, pdfFile)
    }

    /**
     * An item id outside the three handled ones does nothing.
     */
    fun showMenuBottomSheet() {
        BottomSheetSingleTextChooseDialog(this)
            .items<BottomSheetSingleTextChooseDialog>(loadMenuItems(R.menu.invoice_details_menu))
            .callback { _, item ->
                when (item.id) {
                    R.id.invoice_menu_email -> emailInvoice()
                    R.id.invoice_menu_open_in -> openInExternalApp()
                    R.id.invoice_menu_print -> printInvoice()
                }
            }
            .show()
    }

    /**
     * Inflates the menu resource into an off-screen MenuBuilder only to read its items. Print is
     * kept only when printing is possible, and the resource order is preserved.
     */
    fun loadMenuItems(menuRes: Int): List<BottomSheetItem> {
        val inflatedMenu = MenuBuilder(this)
        MenuInflater(this).inflate(menuRes, inflatedMenu)

        val menuItems = (0 until inflatedMenu.size()).map { inflatedMenu.getItem(it) }
            .filter { menuItem ->
                (menuItem.itemId == R.id.invoice_menu_print && printCapability.canPrint()) ||
                    menuItem.itemId == R.id.invoice_menu_email ||
                    menuItem.itemId == R.id.invoice_menu_open_in
            }
        // Each title is converted to a String, and the id and icon are passed through unchanged.
        return menuItems.map { BottomSheetItem(it.itemId, it.title.toString(), it.icon) }
    }
}

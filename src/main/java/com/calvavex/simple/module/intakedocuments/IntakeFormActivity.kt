/*
 * Lists the intake documents that can be sent, grouped under sticky section headers, and offers a
 * Send menu button that the presenter enables or disables. Pressing Send asks the presenter to
 * build the intake; it replies through showSendIntake, which opens the intake message screen for a
 * result. An OK result from that screen closes this activity with OK as well. When the bundle's
 * forClient flag is set, the screen shows a close icon, and leaving it also opens that client's
 * screen.
 */
package com.calvavex.simple.module.intakedocuments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import com.calvavex.simple.module.intakedocuments.view.adapter.IntakeFormDocumentCell
import com.calvavex.simple.module.intakemessage.IntakeMessage
import app.binding.IntakeFormBinding
import sticky.header.StickyHeaderItemDecoration

open class IntakeFormActivity : SimplePresenterActivity<IntakeFormPresenter.IntakeFormView, IntakeFormPresenter, IntakeFormBundle, IntakeFormBinding>(),
    IntakeFormPresenter.IntakeFormView {
    
    /**
     * The !! throws NullPointerException if the activity was started without an IntakeFormBundle.
     */
    override fun buildPresenter(): IntakeFormPresenter = IntakeFormPresenter(kodein, args()!!)
    
    /**
     * This stays null until onCreateOptionsMenu runs, and until then showDocumentsSection and
     * hideDocumentsSection do nothing.
     */
    var sendIntake: MenuItem? = null
    val adapter by lazy { CellAdapter<SectionHeaderAdapter.HeaderTitleProvider>(this) }
    /**
     * Whenever a document cell reports a change, the presenter recomputes the screen state.
     */
    fun createDocumentCellDelegate() = IntakeFormDocumentCell.Delegate { presenter.refreshScreenState() }
    
    override fun createBinding(): IntakeFormBinding = IntakeFormBinding.inflate(layoutInflater)
    
    fun setupView() {
        setActionBarTitle(getString(R.string.send_client_intake))
        if (args()?.forClient == true) {
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_button_toolbar_white)
        }
        
        adapter.registerCell(
            IntakeDocumentViewState::class.java,
            IntakeFormDocumentCell::class.java,
            createDocumentCellDelegate()
        )

        // The decoration asks SectionHeaderAdapter for header titles, and the observer clears its
        // cached headers on each full data-set change. DocumentsChangedObserver overrides only
        // onChanged, so item-range notifications leave the headers as they were.
        val headerItemDecoration = StickyHeaderItemDecoration(SectionHeaderAdapter(adapter))
        adapter.registerAdapterDataObserver(DocumentsChangedObserver(headerItemDecoration))
        
        binding.intakeFormDocuments.run {
            layoutManager = LinearLayoutManager(this@IntakeFormActivity)
            // The qualified this is required because, inside run, a plain adapter would mean the
            // RecyclerView's own property.
            adapter = this@IntakeFormActivity.adapter
            addItemDecoration(headerItemDecoration)
        }
        
        adapter.notifyDataSetChanged()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
    
    override fun showDocumentsSection() {
        sendIntake?.run {
            isEnabled = true
            
            // The span covers the whole title, from 0 to length, so the full label is white while
            // the button is enabled.
            val spannableTitle = SpannableString(title).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@IntakeFormActivity, android.R.color.white)),
                    0,
                    length,
                    0
                )
            }
            
            title = spannableTitle
        }
    }
    
    override fun hideDocumentsSection() {
        sendIntake?.run {
            isEnabled = false
    
            // The title is recoloured with R.color.button_text to match the disabled state.
            val spannableTitle = SpannableString(title).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@IntakeFormActivity, R.color.button_text)),
                    0,
                    length,
                    0
                )
            }
        
            title = spannableTitle
        }
    }
    
    override fun showDocuments(documents: List<IntakeDocumentViewState>) {
        adapter.setItems(documents)
        adapter.notifyDataSetChanged()
    }

    override fun showSendIntake(clientId: Int,
                                emailTemplateType: String,
                                documents: MutableList<IntakeDocumentViewState>,
                                message: String?,
                                requesterId: Int) {
        // Fields are mapped across: clientId becomes requestId, appointmentId becomes timestamp (0
        // when the args are missing), forClient becomes requiresConfirmation (false when missing),
        // and the subject is passed as message.
        router.openIntakeMessageForResult(
            this,
            IntakeMessage(
                requestId = clientId,
                timestamp = args()?.appointmentId ?: 0L,
                documentsList = documents,
                emailTemplateType = emailTemplateType,
                requiresConfirmation = args()?.forClient ?: false,
                emailSubject = message,
                recipientId = requesterId
            ),
            REQUEST_INTAKE_MESSAGE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the message screen finishes this form, so a cancel returns the
        // user to the document list.
        if (requestCode == REQUEST_INTAKE_MESSAGE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
    
    override fun onBackPressed() {
        // For the client flow, the client's screen is opened first, with id 0 when the args are
        // missing, and the form then finishes on every path.
        if (args()?.forClient == true) {
            router.openClient(args()?.clientId ?: 0, false)
        }
        finish()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.intake_form_menu, menu)
        sendIntake = menu.findItem(R.id.send_intake_next_btn)
        // Keeping the item lets the presenter enable or disable it later through the show and hide
        // section callbacks.
        return super.onCreateOptionsMenu(menu)
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button, an arrow or a close icon, follows the same exit path as the
        // system back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        
        if (item.itemId == R.id.send_intake_next_btn) {
            presenter.sendIntake()
            return true
        }
        
        return super.onOptionsItemSelected(item)
    }

    override fun showStripeUnavailable() {
        // The dialog cannot be cancelled, so it only closes through OK or Learn more, and both
        // redraw the document list.
        AlertDialog.Builder(this, R.style.AlertDialogMaterialTheme)
            .setMessage(R.string.stripe_disabled_alert)
            .setCancelable(false)
            .setPositiveButton(R.string.ok, ::onOkClicked)
            .setNeutralButton(R.string.learn_more, ::onLearnMoreClicked)
            .show()
    }
    
    private fun onOkClicked(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        adapter.notifyDataSetChanged()
    }
    
    private fun onLearnMoreClicked(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        adapter.notifyDataSetChanged()
        // ACTION_VIEW hands the support URL from resources to whichever app handles web links.
        this@IntakeFormActivity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.stripe_support_url)))
        )
    }
    
    class DocumentsChangedObserver(private val headerItemDecoration: StickyHeaderItemDecoration) : RecyclerView.AdapterDataObserver() {
        
        override fun onChanged() {
            headerItemDecoration.invalidateHeaders()
        }
    }
    
    companion object {
        
        /**
         * This request code ties the message screen's result back to the check in
         * onActivityResult.
         */
        private const val REQUEST_INTAKE_MESSAGE = 341
    }
}

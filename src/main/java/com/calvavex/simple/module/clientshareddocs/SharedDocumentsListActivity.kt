/*
 * Lists a client's shared documents and document groups in a RecyclerView with sticky section
 * headers, acting as the view for SharedDocumentsListPresenter. onCreate registers the cell types
 * and header decoration before asking the presenter for data, so items pushed through setItems
 * always find a matching cell. The presenter drives the screen through the view callbacks: item
 * swaps with a slide animation, the add button, consent or portal error banners, and closing. Back
 * navigation, both the system button and the toolbar home button, goes to the presenter instead of
 * finishing directly. Document requests launched from the add button return through
 * onActivityResult with the same request code.
 */
package com.calvavex.simple.module.clientshareddocs

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.clientdetails.util.ContactIntentLauncher
import com.calvavex.simple.module.clientform.ClientFormArgs
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.clientshareddocs.model.ClientDocumentsGroupHolder
import com.calvavex.simple.module.clientshareddocs.model.SharedDocumentViewState
import com.calvavex.simple.module.clientshareddocs.view.cell.ClientDocumentsGroupCell
import com.calvavex.simple.module.clientshareddocs.view.cell.SharedDocumentCell
import com.calvavex.simple.module.intakeclients.DocumentsIntakeRequest
import com.calvavex.simple.module.intakedocuments.IntakeFormBundle
import com.calvavex.simple.module.intakedocuments.model.EmailTemplateCategory
import com.calvavex.simple.util.SpannableHelper
import app.binding.ClientSharedDocumentListBinding
import sticky.header.StickyHeaderItemDecoration
import dialog.ConfirmDeleteDialog

open class SharedDocumentsListActivity : SimplePresenterActivity<SharedDocumentsListPresenter.SharedDocumentsView, SharedDocumentsListPresenter, SharedDocumentsArgs, ClientSharedDocumentListBinding>(), SharedDocumentsListPresenter.SharedDocumentsView {

    /**
     * Lazy so the adapter exists by the time initView registers cells on it; it holds both
     * document cells and group cells behind the header-provider type.
     */
    val adapter by lazy { CellAdapter<SectionHeaderAdapter.HeaderTitleProvider>(this) }
    private val clientPortalLauncher = ContactIntentLauncher()
    private val helpUrl = "https://support.example/hc/en-us/articles/How-to-set-up-the-Client-Portal"


    override fun setTitle(title: String) {
        setActionBarTitle(title)
    }

    override fun buildPresenter(): SharedDocumentsListPresenter {
        // A missing args bundle yields client id 0 and null document requests rather than a crash.
        return SharedDocumentsListPresenter(kodein, args()?.clientId ?: 0, args()?.documentRequests)
    }

    override fun createBinding(): ClientSharedDocumentListBinding {
        return ClientSharedDocumentListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first: the presenter may call setItems during onViewCreated, which
        // needs the registered cells and the attached adapter.
        initView()
        presenter.onViewCreated()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful document request closes this screen
        if (resultCode == RESULT_OK && requestCode == 868) {
            finish()
        }
    }

    override fun onBackPressed() {
        // super is not called, so the screen only closes when the presenter calls close().
        presenter.onBackPressed()
    }

    override fun setItems(storedDocs: List<Any>, slideBack: Boolean) {
        // The list slides right when slideBack is true and left otherwise, by one list width, e.g.
        // 1080 px gives a target of +1080 or −1080 over 300 ms.
        val start = if (slideBack) binding.documents.width.toFloat() else -binding.documents.width.toFloat()

        // The data swap happens in the end action, so the old items stay visible for the whole
        // slide-out.
        binding.documents.animate().translationX(start).setDuration(300).withEndAction {
            adapter.setItems(storedDocs as List<SectionHeaderAdapter.HeaderTitleProvider>)
            // A full change notification reaches AdapterChangeObserver.onChanged, which
            // invalidates the cached sticky headers for the new sections.
            adapter.notifyDataSetChanged()

            if (storedDocs.isEmpty()) {
                binding.documents.visibility = View.GONE
                binding.documentsEmptyView.visibility = View.VISIBLE
            } else {
                binding.documents.visibility = View.VISIBLE
                binding.documentsEmptyView.visibility = View.GONE
            }

            // The list snaps back to its resting position with the new content, since no slide-in
            // animation follows.
            binding.documents.translationX = 0f
        }.start()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            presenter.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun setActionButtons(isVisible: Boolean, recipientId: Int, multipleRecipients: Boolean) {
        with(binding.sharedDocumentsFab) {
            visibility = if (isVisible) View.VISIBLE else View.GONE
            // Each call replaces the click listener, so the latest recipient and
            // multiple-recipient flag are used. With several recipients a client picker opens;
            // otherwise the intake form opens directly for this client.
            setOnClickListener {
                if (multipleRecipients) {
                    router.openClientIntakeForResult(this@SharedDocumentsListActivity, DocumentsIntakeRequest(recipientId, null), 868)
                } else {
                    val bundle = IntakeFormBundle(clientId = presenter.clientId, emailTemplateCategory = EmailTemplateCategory.INTAKE, requesterId = recipientId)
                    router.openIntakeFormForResult(this@SharedDocumentsListActivity, bundle, 868)
                }
            }
        }
    }

    override fun showSharingAllowed() {
        binding.sharedDocErrorWrapper.visibility = View.GONE
    }

    override fun showSendConsentPrompt(clientId: Int) {
        binding.sharedDocErrorWrapper.visibility = View.VISIBLE
        val errDescSpan = SpannableHelper.linkifyText(context = this, input = R.string.shared_doc_no_consent_doc_error, actionText = R.string.shared_doc_no_consent_error_action) {
            // This screen is finished before the client form is opened, so the user does not come
            // back to the blocked list.
            finish()
            router.openClientForm(this@SharedDocumentsListActivity, ClientFormArgs(clientId), 100)
        }
        binding.sharedDocErrorText.setText(errDescSpan)
        // The transparent highlight hides the colored background that a tapped span would
        // otherwise show.
        binding.sharedDocErrorText.highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod the clickable span in the text would not receive taps.
        binding.sharedDocErrorText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showPortalDisabled() {
        binding.sharedDocErrorWrapper.visibility = View.VISIBLE
        val errDescSpan = SpannableHelper.linkifyText(context = this, input = R.string.shared_doc_client_portal_disabled_error, actionText = R.string.shared_doc_client_portal_disabled_error_action) {
            clientPortalLauncher.openUrl(this@SharedDocumentsListActivity, helpUrl)
        }
        binding.sharedDocErrorText.setText(errDescSpan)
        binding.sharedDocErrorText.highlightColor = Color.TRANSPARENT
        binding.sharedDocErrorText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun close() {
        finish()
    }

    fun createDocumentCellDelegate(): SharedDocumentCell.Delegate {
        // Deletion is deferred to the confirm dialog, so tapping delete on a cell never removes a
        // document by itself.
        return SharedDocumentCell.Delegate { showDeleteDialog(it) }
    }

    private fun showDeleteDialog(it: SharedDocumentViewState) {
        ConfirmDeleteDialog().apply {
            // Only the document's externalId reaches the presenter.
            setOnConfirmed { presenter.deleteDocument(it.externalId) }
        }.show(supportFragmentManager, "showDeleteDialog")
    }

    private fun initView() {
        setActionBarTitle(getString(R.string.shared_document_title))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter.apply {
            // Each view-state class maps to one cell class, so setItems can only hold
            // SharedDocumentViewState or ClientDocumentsGroupHolder items.
            registerCell(SharedDocumentViewState::class.java, SharedDocumentCell::class.java, createDocumentCellDelegate())
            registerCell(ClientDocumentsGroupHolder::class.java, ClientDocumentsGroupCell::class.java, presenter.delegate)
        }
        val headerAdapter = SectionHeaderAdapter(adapter, R.layout.client_details_item_header)
        val headerDecoration = StickyHeaderItemDecoration(headerAdapter)
        // Only onChanged is overridden, so headers refresh on notifyDataSetChanged, which setItems
        // uses, but not on item-range notifications.
        adapter.registerAdapterDataObserver(AdapterChangeObserver(headerDecoration))

        binding.documents.apply {
            addItemDecoration(headerDecoration)
            // The decoration is added before the adapter is attached, so headers draw from the
            // first layout pass.
            layoutManager = LinearLayoutManager(this@SharedDocumentsListActivity)
            this.adapter = this@SharedDocumentsListActivity.adapter
        }
    }

    companion object

}

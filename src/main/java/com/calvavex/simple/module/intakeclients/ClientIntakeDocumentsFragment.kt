/*
 * Shows a client's intake documents in a sticky-header list and forwards the user's selection. The
 * next menu item stays enabled only while some document is both checked and enabled. Documents
 * come from the fragment's arguments in setupRecyclerView, which hands the same list to the
 * presenter. Cell callbacks and menu preparation call presenter.updateButtonState, which calls
 * back into enableNextButton, disableNextButton or showStripeDisabledAlert. Choosing a menu item
 * first reports the checked ids to the hosting activity; the next item then opens the intake
 * message screen, and the done item goes back.
 */
package com.calvavex.simple.module.intakeclients

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ClientContactsBinding
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.module.clientform.view.adapter.SectionHeaderAdapter
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import com.calvavex.simple.module.intakedocuments.view.adapter.IntakeFormDocumentCell
import com.calvavex.simple.module.intakemessage.IntakeMessage
import sticky.header.StickyHeaderItemDecoration

/**
 * Lets the user select the intake documents to send in an Intake Message
 */

class ClientIntakeDocumentsFragment: SimplePresenterFragment<ClientIntakeDocumentsPresenter.ClientIntakeDocumentsScreen, ClientIntakeDocumentsPresenter, IntakeDocumentsArgs, ClientContactsBinding>(), ClientIntakeDocumentsPresenter.ClientIntakeDocumentsScreen {

    /**
     * Created on first access with the fragment's context at that moment; this one instance is
     * both the RecyclerView's adapter and the source the sticky header adapter reads from.
     */
    val adapter: CellAdapter<SectionHeaderAdapter.HeaderTitleProvider> by lazy { CellAdapter<SectionHeaderAdapter.HeaderTitleProvider>(context) }

    /**
     * Cached in onPrepareOptionsMenu; while it is still null, enableNextButton and
     * disableNextButton do nothing, which is why onPrepareOptionsMenu asks the presenter to
     * recompute the button state.
     */
    private var nextMenuItem: MenuItem? = null

    /**
     * Each time a document cell fires this callback, the presenter re-checks the payment entry and
     * re-evaluates the next button.
     */
    private fun createDocumentCellDelegate() = IntakeFormDocumentCell.Delegate {
        presenter.updateButtonState()
    }

    private fun submitChecked() {
        presenter.submitCheckedIds()
    }

    /**
     * Receives the ids built by the presenter's submitCheckedIds; the client id passed on is null
     * when the fragment has no arguments.
     */
    override fun onDocumentsSelected(ids: List<Int>) {
        // The hosting activity must implement IntakeClientCallback, or this cast throws.
        val callback = activity as IntakeClientCallback
        callback.onClientsLoaded(args()?.clientId, ids)
    }

    /**
     * The whole list is replaced, so a full notifyDataSetChanged is used, which is also what makes
     * DecorationRefresher rebuild the headers.
     */
    fun setDocuments(documents: List<IntakeDocumentViewState>) {
        adapter.setItems(documents)
        adapter.notifyDataSetChanged()
    }

    /**
     * Besides enabling the item, this recolours its title white with a span covering the full
     * text; without a context the title is reassigned unstyled.
     */
    override fun enableNextButton() {
        nextMenuItem?.let {
            it.isEnabled = true
            val string = SpannableString(it.title)
            context?.let { ctx ->
                string.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, android.R.color.white)), 0, string.length, 0)
            }
            it.title = string
        }
    }

    /**
     * Mirrors enableNextButton but uses the button_text colour to give the disabled look.
     */
    override fun disableNextButton() {
        nextMenuItem?.let {
            it.isEnabled = false
            val string = SpannableString(it.title)
            context?.let { ctx ->
                string.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.button_text)), 0, string.length, 0)
            }
            it.title = string
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment would not get onPrepareOptionsMenu or onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    /**
     * Handles the next and done menu items
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Runs for every item, so the hosting activity receives the selected ids before the
        // message screen opens or the screen closes.
        submitChecked()
        if(item.itemId == R.id.intake_next_btn) {
            presenter.documents?.let {
                // Uses the same rule as the presenter: a document that is checked but disabled is
                // not included in the message.
                val selectedDocuments = it.filter { doc -> doc.checked && doc.enabled }
                // A missing client id falls back to 0.
                val intakeMessage = IntakeMessage(args()?.clientId ?: 0, 0L, "intake", selectedDocuments, false, false,
                        args()?.message, args()?.name)
                router.openIntakeMessageForResult(requireActivity(), intakeMessage, 341)
            }
        } else if(item.itemId == R.id.intake_done_btn) {
            activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        nextMenuItem = menu.findItem(R.id.intake_next_btn)

        // Absent arguments count as not complete, so next is shown and done hidden; the send item
        // is hidden in both cases.
        val isComplete = args()?.isComplete ?: false
        menu.findItem(R.id.intake_next_btn)?.isVisible = !isComplete
        menu.findItem(R.id.intake_done_btn)?.isVisible = isComplete
        menu.findItem(R.id.intake_send_btn)?.isVisible = false
        // Runs after nextMenuItem is cached, so the presenter's enable or disable call reaches the
        // real menu item.
        presenter.updateButtonState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is not set up if the fragment has no context at this point.
        context?.let { setupRecyclerView(it) }
    }

    override fun buildPresenter(): ClientIntakeDocumentsPresenter = ClientIntakeDocumentsPresenter(kodein)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ClientContactsBinding.inflate(inflater, container, false)

    override fun showStripeDisabledAlert() {
        context?.let {
            // Not cancelable, so the dialog closes only through one of its buttons; both buttons
            // refresh the list so the cell for the payment entry, which the presenter unchecks, is
            // redrawn.
            AlertDialog.Builder(it, R.style.AlertDialogMaterialTheme)
                    .setMessage(R.string.stripe_disabled_alert)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok) { dialog, which -> onStripeAlertOk(dialog, which) }
                    .setNeutralButton(R.string.learn_more) { dialog, which -> onStripeAlertLearnMore(dialog, which) }
                    .show()
        }
    }

    private fun setupRecyclerView(context: Context) {
        // The document cell type is registered before any items are set, so every
        // IntakeDocumentViewState can be bound to a cell.
        adapter.registerCell(IntakeDocumentViewState::class.java, IntakeFormDocumentCell::class.java, createDocumentCellDelegate())
        val headerDecoration = StickyHeaderItemDecoration(SectionHeaderAdapter(adapter, R.layout.client_details_item_header))
        // Keeps the sticky headers in step with the data whenever the adapter reports a full data
        // set change.
        adapter.registerAdapterDataObserver(DecorationRefresher(headerDecoration))

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = this@ClientIntakeDocumentsFragment.adapter
            addItemDecoration(headerDecoration)
        }

        // Presenter and adapter are given the same list; if nothing is both checked and enabled,
        // next starts disabled, though this has no effect until the menu has been prepared.
        args()?.documents?.let { documents ->
            presenter.documents = documents
            setDocuments(documents)
            if(documents.filter { doc -> doc.checked && doc.enabled }.isEmpty()) {
                disableNextButton()
            }
        }
    }

    private fun onStripeAlertOk(di: DialogInterface?, i: Int) {
        di?.dismiss()
        adapter.notifyDataSetChanged()
    }

    private fun onStripeAlertLearnMore(di: DialogInterface?, i: Int) {
        di?.dismiss()
        adapter.notifyDataSetChanged()
        // The support link comes from a string resource and is opened with a generic view intent.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.stripe_support_url))))
    }

    companion object {

        /**
         * Creates the fragment with the given arguments.
         */
        fun newInstance(data: IntakeDocumentsArgs): ClientIntakeDocumentsFragment = ClientIntakeDocumentsFragment().also {
            val args = Bundle()
            // The arguments are stored under the key "arg".
            args.putParcelable("arg", data)
            it.arguments = args
        }
    }

    /**
     * This class is responsible for refreshing the headers when the dataset changes
     */
    private class DecorationRefresher(private val decoration: StickyHeaderItemDecoration) : RecyclerView.AdapterDataObserver() {
        /**
         * Only onChanged is overridden, so only full notifyDataSetChanged calls invalidate the
         * headers.
         */
        override fun onChanged() = decoration.invalidateHeaders()
    }

}

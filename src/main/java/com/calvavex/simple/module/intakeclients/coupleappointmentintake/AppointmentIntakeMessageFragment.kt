/*
 * Shows an intake message editor: a text field filled from the presenter's email template, above a
 * horizontal list of attached documents. The fragment must be built through newInstance, because
 * buildPresenter reads the IntakeMessageArgs that newInstance stores under KEY_ARGS. After setup,
 * the presenter drives the screen through showEmailTemplate and showDocuments. Every text edit is
 * forwarded to the host activity together with the client id held by the presenter's bundle.
 */
package com.calvavex.simple.module.intakeclients.coupleappointmentintake

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.module.intakeclients.IntakeClientCallback
import com.calvavex.simple.module.intakedocuments.model.viewstate.IntakeDocumentViewState
import com.calvavex.simple.module.intakemessage.view.adapter.IntakeAttachmentCell
import com.calvavex.simple.util.TextWatcherAdapter
import com.calvavex.simple.util.extentions.replaceTextWatcher
import app.binding.IntakeMessageBinding

class AppointmentIntakeMessageFragment :
    SimplePresenterFragment<
        AppointmentIntakeMessagePresenter.AppointmentIntakeView,
        AppointmentIntakeMessagePresenter,
        Parcelable,
        IntakeMessageBinding
        >(),
    AppointmentIntakeMessagePresenter.AppointmentIntakeView {

    // This is lazy because requireContext throws until the fragment is attached, so the adapter is
    // only created on first use inside setupView.
    val adapter by lazy { CellAdapter<Any>(requireContext()) }

    private fun setupView() {
        // Binds each IntakeDocumentViewState item in the list to an IntakeAttachmentCell row.
        adapter.registerCell(IntakeDocumentViewState::class.java, IntakeAttachmentCell::class.java)

        binding.attachmentsList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The qualified this is required because, inside run, a plain adapter resolves to the
            // RecyclerView's own adapter property.
            adapter = this@AppointmentIntakeMessageFragment.adapter
        }
        // Every edit sends the full current text and the client id to the host activity. The cast
        // throws ClassCastException if the host is not an IntakeClientCallback.
        binding.messageText.replaceTextWatcher(
            TextWatcherAdapter {
                (activity as IntakeClientCallback)
                    .onClientSelected(
                    presenter.bundle.clientId,
                    it.toString()
                )
            }
        )
    }

    // If the text watcher is already attached, setText fires it, so the host also receives the
    // template as the current text.
    override fun showEmailTemplate(emailTemplate: String) {
        binding.messageText.setText(emailTemplate)
    }

    override fun buildPresenter(): AppointmentIntakeMessagePresenter {
        // checkNotNull throws IllegalStateException when the fragment was created without
        // newInstance, or the args are missing.
        val args = checkNotNull(arguments?.getParcelable<IntakeMessageArgs>(KEY_ARGS))
        return AppointmentIntakeMessagePresenter(kodein, args)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): IntakeMessageBinding = IntakeMessageBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here so that binding views are only touched once the view has been created.
        setupView()
    }

    override fun showDocuments(documentsList: List<IntakeDocumentViewState>) {
        adapter.setItems(documentsList)
        // A full data-set change redraws every attachment cell after the list is swapped.
        adapter.notifyDataSetChanged()
    }

    companion object {

        private const val KEY_ARGS = "arg"

        fun newInstance(bundle: IntakeMessageArgs) = AppointmentIntakeMessageFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_ARGS, bundle)
            }
        }
    }

    // Returning false means this fragment never handles any menu item itself.
    override fun onOptionsItemSelected(item: MenuItem): Boolean = false
}

/*
 * Shows the front and back images of one client's insurance card, for the client and insurance ids
 * passed in the fragment arguments. buildPresenter reads those ids to create the presenter, which
 * then drives the screen through the Screen callbacks: it shows or hides each side, toggles each
 * side's loading group, and shows either an image or a "no preview" label. Tapping a card side
 * does not open anything here; it asks the presenter, which may call back into canViewFile and
 * openFile. Create instances through newInstance, because buildPresenter requires the arguments
 * bundle.
 */
package com.calvavex.simple.module.clientinsurance.cards.overview

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import app.binding.InsuranceCardsBinding
import com.calvavex.simple.R
import com.calvavex.simple.base.view.SimpleActivity
import com.calvavex.simple.base.view.SimplePresenterFragment
import com.calvavex.simple.module.clientdetails.util.ContactIntentLauncher
import com.calvavex.simple.util.extentions.loadImage
import java.io.File

class InsuranceCardsOverviewFragment :
    SimplePresenterFragment<InsuranceCardsOverviewPresenter.Screen,
        InsuranceCardsOverviewPresenter, Parcelable, InsuranceCardsBinding>(),
    InsuranceCardsOverviewPresenter.Screen {

    companion object {
        /**
         * The "client_id" and "insurance_id" keys must match the keys read in buildPresenter, or
         * both ids silently read as 0.
         */
        fun newInstance(clientId: Int, insuranceId: Int): InsuranceCardsOverviewFragment {
            return InsuranceCardsOverviewFragment().apply {
                arguments = Bundle().apply {
                    putInt("client_id", clientId)
                    putInt("insurance_id", insuranceId)
                }
            }
        }
    }

    /**
     * Shared by canViewFile and openFile, so the "open" label and the actual open action are
     * decided by the same helper.
     */
    var previewHelper = ContactIntentLauncher()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = InsuranceCardsBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment gets no onCreateOptionsMenu callback, so the menu would not be
        // cleared.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupActionBar()

        setupClickListeners()
    }

    private fun setupActionBar() {
        (activity as SimpleActivity?)?.let {
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.setActionBarTitle(getString(R.string.insurance_title_cards))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing before super drops every item already in the host's menu, so this screen shows
        // only what super adds.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun setupClickListeners() {
        // Both handlers pass only the side to the presenter; the presenter decides whether to open
        // the file.
        binding.frontCardView.setOnClickListener { onFrontCardClicked(it) }
        binding.backCardView.setOnClickListener { onBackCardClicked(it) }
    }

    private fun onFrontCardClicked(view: View?) {
        presenter.openFrontDocument()
    }

    private fun onBackCardClicked(view: View?) {
        presenter.openBackDocument()
    }

    override fun buildPresenter(): InsuranceCardsOverviewPresenter {
        // Throws IllegalStateException when the fragment was created without arguments; a missing
        // key inside the bundle reads as 0 instead.
        val arguments = checkNotNull(arguments)
        val clientId = arguments.getInt("client_id")
        val insuranceId = arguments.getInt("insurance_id")
        return InsuranceCardsOverviewPresenter(kodein, clientId, insuranceId)
    }

    override fun setBackVisible(visible: Boolean) {
        // The upload and no-preview views are reset on every call; displayBackDocument shows the
        // no-preview view again when needed.
        binding.backGroup.visibility = if (visible) View.VISIBLE else View.GONE
        binding.backCardUploadView.visibility = View.GONE
        binding.backCardNoPreviewView.visibility = View.GONE
    }

    override fun setFrontVisible(visible: Boolean) {
        // Mirrors setBackVisible for the front side.
        binding.frontGroup.visibility = if (visible) View.VISIBLE else View.GONE
        binding.frontCardUploadView.visibility = View.GONE
        binding.frontCardNoPreviewView.visibility = View.GONE
    }

    /**
     * Besides serving the presenter, this also picks the no-preview label in both display*Document
     * methods.
     */
    override fun canViewFile(file: File, mimeType: String?): Boolean {
        return previewHelper.canOpenFile(requireContext(), file, mimeType)
    }

    override fun openFile(file: File, mimeType: String?) {
        previewHelper.openFile(requireContext(), file, mimeType)
    }


    override fun setBackLoading(loading: Boolean) {
        // The group is shown while loading is true and hidden otherwise.
        binding.backButtonsGroup.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun displayFrontImage(file: File) {
        binding.frontCardNoPreviewView.visibility = View.GONE
        binding.frontCardView.loadImage(file)
    }

    override fun displayFrontDocument(file: File, mimeType: String?) {
        // Clears any image loaded earlier so it does not stay visible behind the no-preview text.
        binding.frontCardView.setImageDrawable(null)
        binding.frontCardNoPreviewView.visibility = View.VISIBLE
        // If the helper can open the file, the label offers to open it; otherwise it offers to
        // download it.
        binding.frontCardNoPreviewView.text = if (canViewFile(file, mimeType))
            getString(R.string.insurance_card_no_preview_open)
        else
            getString(R.string.insurance_card_no_preview_download)
    }

    override fun displayBackImage(file: File) {
        binding.backCardNoPreviewView.visibility = View.GONE
        binding.backCardView.loadImage(file)
    }

    override fun displayBackDocument(file: File, mimeType: String?) {
        // Same steps as displayFrontDocument, applied to the back side.
        binding.backCardView.setImageDrawable(null)
        binding.backCardNoPreviewView.visibility = View.VISIBLE
        binding.backCardNoPreviewView.text = if (canViewFile(file, mimeType))
            getString(R.string.insurance_card_no_preview_open)
        else
            getString(R.string.insurance_card_no_preview_download)
    }

    override fun setFrontLoading(loading: Boolean) {
        binding.frontButtonsGroup.visibility = if (loading) View.VISIBLE else View.GONE
    }
}

/*
 * Shows the sections of an AI-generated draft note in a list and forwards copy requests to the
 * editor's view model. The view model is scoped to the hosting activity, so this tab reads the
 * same ComplexNoteEditScreenInfo as the other edit screens, and displayData passes its
 * draftNoteItems to the adapter. The binding exists only between onCreateView and onDestroyView.
 * The adapter lives as long as the fragment and is reattached each time the view is recreated.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ComplexNoteDraftPreviewBinding
import com.calvavex.simple.adapter.base.BindingCell
import com.calvavex.simple.base.viewmodel.BaseViewModelFragment
import com.calvavex.simple.module.note.ui.complex.screens.edit.ComplexNoteEditViewModel
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.draft.DraftNotePreviewAdapter
import com.calvavex.simple.module.note.ui.complex.screens.edit.model.ComplexNoteEditScreenInfo

class DraftAiNotePreviewFragment : BaseViewModelFragment<ComplexNoteEditScreenInfo, ComplexNoteEditViewModel>() {

    /**
     * Built on first use, which happens after construction, so interactionListener is already set
     * even though it is declared below, and requireActivity() succeeds because the fragment is
     * attached by then.
     */
    private val adapterLazy = lazy { DraftNotePreviewAdapter(requireActivity(), interactionListener) }
    private val draftAdapter: DraftNotePreviewAdapter by adapterLazy

    // The view model is shared with the hosting activity
    private val viewModelLazy = viewModels<ComplexNoteEditViewModel>(ownerProducer = { requireActivity() })
    override val viewModel: ComplexNoteEditViewModel by viewModelLazy

    /**
     * Each callback calls the matching view model request directly; all copy behaviour is decided
     * there.
     */
    private val interactionListener = object : DraftNotePreviewInteractionListener {
        override fun onCopyAllClicked() = viewModel.onCopyAllDraftNoteRequested()
        override fun onSectionCopyClicked(sectionId: Int) = viewModel.onCopyDraftNoteSectionRequested(sectionId)
    }

    /**
     * Nulled in onDestroyView so the fragment does not keep the destroyed view hierarchy alive.
     */
    private var binding: ComplexNoteDraftPreviewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = ComplexNoteDraftPreviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's root is the list itself, so the adapter and a vertical layout manager are
        // set on it directly.
        binding?.root?.run {
            adapter = draftAdapter
            layoutManager = LinearLayoutManager(requireActivity())
        }
    }

    override fun displayData(data: ComplexNoteEditScreenInfo?) {
        // Null screen info leaves the adapter's current items untouched.
        data ?: return
        draftAdapter.insertItems(data.draftNoteItems)
    }

    interface DraftNotePreviewInteractionListener : BindingCell.CellListener {
        fun onCopyAllClicked()
        fun onSectionCopyClicked(sectionId: Int)
    }
}

/*
 * Shows an editable complex note as a vertical RecyclerView list whose rows come from the
 * activity-scoped ComplexNoteEditViewModel. onViewCreated registers a cell class for each holder
 * type before attaching the adapter, and displayData replaces the adapter's items with each new
 * screen info. When the screen info asks for it, a panel of symbol buttons is wired up: the SOAP
 * and DAP buttons call back into the view model, and the rest send key events to whichever view
 * holds focus. The view binding exists only between onCreateView and onDestroyView, so every later
 * use goes through a null-safe call.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit.tabs

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ComplexNoteDefaultViewBinding
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.viewmodel.BaseViewModelFragment
import com.calvavex.simple.module.note.ui.complex.model.adapter.ComplexNoteCellHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteAnswerHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteDateHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteDropDownHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteHeaderHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteLongAnswerHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteMultiSelectHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSectionBreakHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSectionHeaderHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSimpleProgressHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSingleSelectHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteTextFieldsHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteTitleHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.draft.DraftNoteConsentWarningHolder
import com.calvavex.simple.module.note.ui.complex.screens.edit.ComplexNoteEditViewModel
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.NoteAnswerEditCell
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.NoteAutocompleteEditCell
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.NoteDateEditCell
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.NoteDropDownEditCell
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.NoteLongAnswerEditCell
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.NoteMultiSelectEditCell
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.NoteSectionBreakEditCell
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.NoteSimpleProgressEditCell
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.NoteSingleSelectEditCell
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.NoteTemplateEditCell
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.NoteTitleEditCell
import com.calvavex.simple.module.note.ui.complex.screens.edit.model.ComplexNoteEditScreenInfo
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.DraftNoteConsentCell
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.NoteSectionHeaderCell
import com.calvavex.simple.util.extentions.simulateKeyPress

class ComplexNoteEditFragment :
    BaseViewModelFragment<ComplexNoteEditScreenInfo, ComplexNoteEditViewModel>() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after its
     * view is gone. Callbacks that fire late find null and do nothing.
     */
    private var binding: ComplexNoteDefaultViewBinding? = null
    /**
     * The activity is the owner, so this view model is shared with the activity and any fragment
     * that uses the same owner. It also outlives this fragment's view being recreated.
     */
    override val viewModel: ComplexNoteEditViewModel by viewModels(ownerProducer = { requireActivity() })
    /**
     * Routes panel clicks to their targets. SOAP and DAP go to the view model, while symbol keys
     * go to the currently focused view inside this fragment's layout.
     */
    private val buttonListener = object : ButtonListener {
        override fun onSoapButtonClick() {
            viewModel.onSoapButtonClick()
        }

        override fun onDapButtonClick() {
            viewModel.onDapButtonClick()
        }

        override fun onDashButtonClick() {
            // Shift + minus types an underscore
            binding?.root?.findFocus()?.dispatchKeyEvent(
                KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MINUS, 0, KeyEvent.META_SHIFT_ON)
            )
        }

        // findFocus returns null when nothing in the layout has focus, and the press is then
        // dropped.
        override fun onSymbolButtonClick(code: Int) {
            binding?.root?.findFocus()?.simulateKeyPress(code)
        }
    }

    /**
     * Lazy, so requireActivity is not called until the fragment is attached. registerCells is the
     * first to touch it, from onViewCreated.
     */
    private val adapter by lazy {
        CellAdapter<ComplexNoteCellHolder>(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is ignored, and the returned view comes from the binding instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ComplexNoteDefaultViewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cells are registered before the adapter is attached, so the mapping from holder to cell
        // is in place before any row can be bound.
        registerCells()

        binding?.apply {
            noteRecyclerView.adapter = adapter
            noteRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        }
    }

    /**
     * Null data is ignored, which leaves the current list on screen.
     */
    override fun displayData(data: ComplexNoteEditScreenInfo?) {
        data ?: return
        adapter.setItemsAndNotify(data.items)
        // This may run on every update that has the flag set. Each set call replaces the earlier
        // listener, so handlers do not pile up. When the flag is false, no panel listeners are
        // installed here.
        if (data.showSpecialSymbolsPanel) {
            setupSymbolButtons()
        }
    }

    private fun setupSymbolButtons() {
        // If the view is already destroyed, the binding is null and nothing is wired.
        binding?.let { view ->
            // Hide the symbol panel while the keyboard is shown
            ViewCompat.setOnApplyWindowInsetsListener(view.root) { _, insets ->
                view.starterPlanButtons.isVisible = insets.isVisible(WindowInsetsCompat.Type.ime()).not()
                // The insets are returned unchanged rather than consumed, so this listener only
                // reads the keyboard state.
                return@setOnApplyWindowInsetsListener insets
            }

            view.soapButton.setOnClickListener {
                buttonListener.onSoapButtonClick()
            }

            view.dapButton.setOnClickListener {
                buttonListener.onDapButtonClick()
            }

            // This button sends KEYCODE_POUND to type '#'.
            view.numButton.setOnClickListener {
                buttonListener.onSymbolButtonClick(KeyEvent.KEYCODE_POUND)
            }

            view.starButton.setOnClickListener {
                buttonListener.onSymbolButtonClick(KeyEvent.KEYCODE_STAR)
            }

            // An underscore has no key code of its own, so it goes through onDashButtonClick,
            // which adds the shift modifier to minus.
            view.underscoreButton.setOnClickListener {
                buttonListener.onDashButtonClick()
            }

            view.apostropheButton.setOnClickListener {
                buttonListener.onSymbolButtonClick(KeyEvent.KEYCODE_APOSTROPHE)
            }

            view.atButton.setOnClickListener {
                buttonListener.onSymbolButtonClick(KeyEvent.KEYCODE_AT)
            }
        }
    }

    /**
     * Each call maps a holder class to the edit cell that renders it. Calls with a third argument
     * also hand that cell the view model's complexNoteListener. Answer, section break, text
     * fields, title, section header and consent warning get no listener, so those cells have no
     * listener from here to report back through.
     */
    private fun registerCells() {
        adapter.apply {
            registerCell(
                NoteHeaderHolder::class.java,
                NoteTemplateEditCell::class.java,
                viewModel.complexNoteListener
            )
            registerCell(
                NoteAnswerHolder::class.java,
                NoteAnswerEditCell::class.java
            )
            registerCell(
                NoteLongAnswerHolder::class.java,
                NoteLongAnswerEditCell::class.java,
                viewModel.complexNoteListener
            )
            registerCell(
                NoteMultiSelectHolder::class.java,
                NoteMultiSelectEditCell::class.java,
                viewModel.complexNoteListener
            )
            registerCell(
                NoteDateHolder::class.java,
                NoteDateEditCell::class.java,
                viewModel.complexNoteListener
            )
            registerCell(
                NoteDropDownHolder::class.java,
                NoteDropDownEditCell::class.java,
                viewModel.complexNoteListener
            )
            registerCell(
                NoteSectionBreakHolder::class.java,
                NoteSectionBreakEditCell::class.java
            )
            registerCell(
                NoteSingleSelectHolder::class.java,
                NoteSingleSelectEditCell::class.java,
                viewModel.complexNoteListener
            )
            // Text-field holders are shown with the autocomplete edit cell.
            registerCell(
                NoteTextFieldsHolder::class.java,
                NoteAutocompleteEditCell::class.java
            )
            registerCell(
                NoteTitleHolder::class.java,
                NoteTitleEditCell::class.java
            )
            registerCell(
                NoteSimpleProgressHolder::class.java,
                NoteSimpleProgressEditCell::class.java,
                viewModel.complexNoteListener
            )
            // The section header and consent warning reuse cells from the preview screen's adapter
            // package instead of edit cells.
            registerCell(NoteSectionHeaderHolder::class.java, NoteSectionHeaderCell::class.java)
            registerCell(
                DraftNoteConsentWarningHolder::class.java,
                DraftNoteConsentCell::class.java
            )
        }
    }

    /**
     * This is the contract for the symbol panel. onSymbolButtonClick takes a KeyEvent key code,
     * and each button's code is chosen in setupSymbolButtons.
     */
    interface ButtonListener {
        fun onDapButtonClick()
        fun onDashButtonClick()
        fun onSymbolButtonClick(code: Int)
        fun onSoapButtonClick()
    }
}

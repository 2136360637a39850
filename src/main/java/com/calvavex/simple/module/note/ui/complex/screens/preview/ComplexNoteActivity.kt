/*
 * Shows a note as a list of typed cells with an optional draft tab, and passes user actions to
 * ComplexNoteViewModel. The view model is built from LockNoteArgs, or from a default NoteViewState
 * when there are no args. It drives the screen in two ways. displayData rebinds the cell list,
 * draft text, lock header, lock button and edit-item visibility. navigationLiveData events are
 * routed to other screens, the bottom sheet or finish. onCreate must run setupViews first, because
 * setupToolbar and the data callbacks both need binding. Screens started through resultLauncher
 * that return RESULT_OK trigger a reload of the appointment notes.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.isVisible
import app.binding.ComplexNoteBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.ui.complex.model.adapter.ComplexNoteCellHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteAnswerHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteDateHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteDropDownHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteHeaderHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteLongAnswerHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteMultiSelectHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSectionBreakHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSectionHeaderHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSignHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSimpleProgressHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSingleSelectHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteTextFieldsHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteTitleHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.draft.DraftNoteSectionHolder
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.NoteAnswerCell
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.NoteDateCell
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.NoteDropDownCell
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.NoteInfoCell
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.NoteLongAnswerCell
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.NoteMultiSelectCell
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.NoteSectionBreakCell
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.NoteSectionHeaderCell
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.NoteSignCell
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.NoteSimpleProgressCell
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.NoteSingleSelectCell
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.NoteTextFieldsCell
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.NoteTitleCell
import com.calvavex.simple.module.note.ui.complex.screens.preview.model.ComplexNoteScreenData
import com.calvavex.simple.module.note.ui.complex.viewmodel.ComplexNoteViewModelFactory
import com.calvavex.simple.module.note.ui.regular.screens.edit.NoteEditPayload
import com.calvavex.simple.util.ui.OnTabSelectedAdapter
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetSingleTextChooseDialog
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomSheetItem
import noteargs.LockNoteArgs
import note.draft.NoteDraftAdapter
import org.kodein.di.DI

class ComplexNoteActivity : BaseViewModelActivity<ComplexNoteScreenData, ComplexNoteViewModel>() {

    /**
     * Assigned in setupViews; reading it before onCreate has run setupViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ComplexNoteBinding
    /**
     * Starts false, so the edit item stays hidden until the first data arrives; it is read only by
     * onCreateOptionsMenu.
     */
    private var editEnabled = false

    /**
     * A single instance shared by registerCells, displayData and tabsAdapter, so the cell
     * registrations apply to the items set later.
     */
    private val adapter by lazy { CellAdapter<ComplexNoteCellHolder>(this) }
    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the activity is started; any result other than RESULT_OK, including cancel, is
     * ignored.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.getAppointmentNotes()
        }
    }
    /**
     * Wraps the same cell adapter instance that displayData fills.
     */
    val tabsAdapter by lazy { NoteDraftAdapter(adapter) }

    /**
     * The factory lambda runs on first access to viewModel. The appointment id falls back to the
     * view state's externalId via toLong() when args are absent, clientId may stay null, and
     * PREVIEW selects this screen's mode.
     */
    override val viewModel: ComplexNoteViewModel by viewModels {
        val args = args<LockNoteArgs>()
        val noteViewState = args?.noteViewState ?: NoteViewState()
        ComplexNoteViewModelFactory(
            kodein,
            noteViewState,
            args?.appointmentId ?: noteViewState.externalId.toLong(),
            args?.clientId,
            ComplexNoteViewModelFactory.ViewModelType.PREVIEW
        )
    }

    override fun kodeinModuleBuilder(): DI.Builder.() -> Unit = {
        import(complexNoteModule(this@ComplexNoteActivity))
    }

    /**
     * Used as a statement, so any other destination type does nothing.
     */
    private fun handleNavigationDestination(navigationDestination: BaseViewModel.NavigationDestination) {
        when (navigationDestination) {
            is LockNoteNavigation -> openComplexNote(navigationDestination.args)
            is EditNoteNavigation -> openRegularNote(navigationDestination.payload)
            is OpenMenuNavigation -> showOpenBottomMenu()
            is CloseNavigation -> finish()
        }
    }

    // Inflates the menu off-screen to reuse its print and open-in entries as bottom sheet items
    private fun buildBottomMenuItems(@MenuRes menuRes: Int): List<BottomSheetItem> {
        // A standalone MenuBuilder gives a Menu that is not attached to any toolbar, so inflating
        // into it shows nothing on screen.
        val menu = MenuBuilder(this)
        MenuInflater(this).inflate(menuRes, menu)
        // Items keep the resource's order; every entry other than print and open-in is dropped.
        return (0 until menu.size()).map { menu.getItem(it) }.filter {
            it.itemId == R.id.noteMenuPrint || it.itemId == R.id.noteMenuOpenIn
        }.map {
            BottomSheetItem(
                it.itemId,
                it.title.toString(),
                it.icon
            )
        }
    }

    private fun setupToolbar() {
        // The toolbar comes from binding, so this must run after setupViews; home-as-up makes
        // android.R.id.home reach onOptionsItemSelected.
        setSupportActionBar(binding.toolbar.toolbar)
        setActionBarTitle(getString(R.string.progress_note_title))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupViews() {
        binding = ComplexNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.lockNoteButton.setOnClickListener { viewModel.onLockNoteClick() }

        with(binding) {
            notesPager.adapter = tabsAdapter
            // Only positions 0 and 1 have labels; if the pager adapter reports a third page, error
            // throws IllegalStateException while the tabs are built.
            TabLayoutMediator(notesTabs, notesPager) { tab, position ->
                tab.setText(
                    when (position) {
                        0 -> getString(R.string.progress_note)
                        1 -> getString(R.string.draft_note)
                        else -> error("Unknown text for tab in position $position")
                    }
                )
            }.attach()
            notesTabs.addOnTabSelectedListener(object : OnTabSelectedAdapter() {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Reads the position from the TabLayout rather than the nullable tab
                    // parameter.
                    viewModel.trackTabSelectedAnalytics(binding.notesTabs.selectedTabPosition)
                }
            })
        }

        registerCells()
    }

    /**
     * Each section becomes a bold header, a newline, the body and a blank line. For example,
     * sections ("A", "x") and ("B", "y") give "A\nx\n\nB\ny\n\n" with only A and B in bold. The
     * trailing blank line stays, and an empty list gives empty text.
     */
    fun buildDraftNoteText(draftNoteContent: List<DraftNoteSectionHolder>): CharSequence {
        val builder = SpannableStringBuilder()
        draftNoteContent.forEach { holder ->
            builder.append(holder.sectionHeaderText, StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append("\n")
            builder.append(holder.sectionBodyText)
            builder.append("\n\n")
        }
        return builder
    }

    override fun displayData(data: ComplexNoteScreenData?) {
        // Null data leaves the current UI unchanged.
        data ?: return
        editEnabled = !data.status.isNoteLocked
        // Must come after editEnabled is set, because the rebuilt options menu reads it.
        invalidateOptionsMenu()

        @DrawableRes
        val lockImageId = if (data.status.isNoteLocked) R.drawable.ic_locked_white else R.drawable.ic_unlocked_white

        // Replaces the whole list on every update.
        adapter.setItemsAndNotify(data.items)

        // Tabs appear only for unsigned notes that have draft content. When they are hidden, the
        // draft text from an earlier update is left in tabsAdapter because the update below is
        // skipped.
        val hasDraftContent = data.draftNoteContent.isNotEmpty() && !data.status.isNoteSigned
        binding.notesTabs.isVisible = hasDraftContent

        if (hasDraftContent) {
            // filterIsInstance drops entries that are not DraftNoteSectionHolder, so the text can
            // be empty even while the tabs are visible.
            tabsAdapter.updateDraftContent(
                buildDraftNoteText(data.draftNoteContent.filterIsInstance<DraftNoteSectionHolder>())
            )
        }

        binding.lockHeader.lock.setImageResource(lockImageId)
        binding.lockHeader.noteStatus.setText(data.status.noteStatusText)

        binding.lockNoteButton.isVisible = data.lockNoteButtonVisible
        binding.lockNoteButton.setText(data.lockNoteButtonText)
    }

    /**
     * Called from setupViews before any data is loaded; each holder class maps to exactly one cell
     * class.
     */
    fun registerCells() {
        adapter.registerCell(NoteHeaderHolder::class.java, NoteInfoCell::class.java)
        adapter.registerCell(NoteAnswerHolder::class.java, NoteAnswerCell::class.java)
        adapter.registerCell(NoteLongAnswerHolder::class.java, NoteLongAnswerCell::class.java)
        adapter.registerCell(NoteMultiSelectHolder::class.java, NoteMultiSelectCell::class.java)
        adapter.registerCell(NoteDateHolder::class.java, NoteDateCell::class.java)
        adapter.registerCell(NoteDropDownHolder::class.java, NoteDropDownCell::class.java)
        adapter.registerCell(NoteSectionBreakHolder::class.java, NoteSectionBreakCell::class.java)
        adapter.registerCell(NoteSingleSelectHolder::class.java, NoteSingleSelectCell::class.java)
        adapter.registerCell(NoteTextFieldsHolder::class.java, NoteTextFieldsCell::class.java)
        adapter.registerCell(NoteTitleHolder::class.java, NoteTitleCell::class.java)
        adapter.registerCell(NoteSimpleProgressHolder::class.java, NoteSimpleProgressCell::class.java)
        adapter.registerCell(NoteSectionHeaderHolder::class.java, NoteSectionHeaderCell::class.java)
        adapter.registerCell(NoteSignHolder::class.java, NoteSignCell::class.java)
    }

    fun showOpenBottomMenu() {
        // Items come from complex_note_menu_bottom; a chosen id other than print or open-in has no
        // effect.
        BottomSheetSingleTextChooseDialog(this)
            .items<BottomSheetSingleTextChooseDialog>(buildBottomMenuItems(R.menu.complex_note_menu_bottom))
            .callback { _, item ->
                when (item.id) {
                    R.id.noteMenuPrint -> viewModel.printPdf()
                    R.id.noteMenuOpenIn -> viewModel.openPdf()
                }
            }
            .show()
    }

    fun openRegularNote(noteBundle: NoteEditPayload) {
        // Launches the edit screen and then closes this one, so the edit screen takes its place.
        router.openNoteEditForResult(resultLauncher, noteBundle)
        finish()
    }

    fun openComplexNote(noteBundle: LockNoteArgs) {
        // This screen stays open, so a RESULT_OK from the sign screen reloads the notes through
        // resultLauncher.
        router.openSignNote(resultLauncher, noteBundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        setupToolbar()
        // Subscribes before loading starts, so navigation events raised by the load are handled.
        subscribeEvent(viewModel.navigationLiveData) { handleNavigationDestination(it) }
        viewModel.loadDraftAndNoteContent()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Runs again after every invalidateOptionsMenu, so the edit item tracks the latest lock
        // status.
        menuInflater.inflate(R.menu.complex_note_menu, menu)
        menu?.findItem(R.id.editNoteItem)?.setVisible(editEnabled)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Handled items return true. Home is forwarded to the view model instead of finishing here,
     * and unknown ids fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.editNoteItem -> {
            viewModel.onEditNoteClick()
            true
        }
        android.R.id.home -> {
            viewModel.onHomeClick()
            true
        }
        R.id.openMenu -> {
            viewModel.onOpenMenuClick()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}

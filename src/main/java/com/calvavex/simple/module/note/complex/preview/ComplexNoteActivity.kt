/*
 * Shows a complex note as a list of typed cells that the presenter fills through showItems, and
 * lets the user sign, edit, print or open the note elsewhere. onCreate sets the layout, binds the
 * adapter and then calls presenter.onViewCreated, so the list is ready before any items arrive.
 * presenter.noteState is read in several places: it decides whether the lock button is shown and
 * whether the edit menu item is disabled. showItems invalidates the options menu, which rebuilds
 * it and reapplies the locked state. Signing runs in a separate screen, and a successful return
 * makes the presenter reload.
 */
package com.calvavex.simple.module.note.complex.preview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import app.mobile.client.feature.note.SignNoteArgs
import app.mobile.client.feature.note.complex.di.complexNoteDiModule
import app.mobile.client.feature.note.complex.preview.ComplexNotePresenter
import app.mobile.client.feature.noteedit.NoteEditArgs
import app.mobile.client.print.PrintSupport
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.note.complex.model.adapter.ComplexNoteCellHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteAnswerHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteDateHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteDropDownHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteHeaderHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteLongAnswerHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteMultiSelectHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteSectionBreakHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteSectionHeaderHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteSignHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteSimpleProgressHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteSingleSelectHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteTextFieldsHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteTittleHolder
import com.calvavex.simple.module.note.complex.preview.adapter.NoteAnswerCell
import com.calvavex.simple.module.note.complex.preview.adapter.NoteDateCell
import com.calvavex.simple.module.note.complex.preview.adapter.NoteDropDownCell
import com.calvavex.simple.module.note.complex.preview.adapter.NoteInfoCell
import com.calvavex.simple.module.note.complex.preview.adapter.NoteLongAnswerCell
import com.calvavex.simple.module.note.complex.preview.adapter.NoteMultiSelectCell
import com.calvavex.simple.module.note.complex.preview.adapter.NoteSectionBreakCell
import com.calvavex.simple.module.note.complex.preview.adapter.NoteSectionHeaderCell
import com.calvavex.simple.module.note.complex.preview.adapter.NoteSignCell
import com.calvavex.simple.module.note.complex.preview.adapter.NoteSimpleProgressCell
import com.calvavex.simple.module.note.complex.preview.adapter.NoteSingleSelectCell
import com.calvavex.simple.module.note.complex.preview.adapter.NoteTextFieldsCell
import com.calvavex.simple.module.note.complex.preview.adapter.NoteTittleCell
import com.calvavex.simple.module.note.model.viewmodel.NoteStateHolder
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetSingleTextChooseDialog
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomSheetItem
import kotlinx.android.synthetic.main.activity_complex_note.*
import java.io.File
import org.kodein.di.Kodein

// request codes for the note editor and the sign-note screen
private const val EDIT_CODE = 124
private const val SIGN_CODE = 125

/**
 * Acts as its presenter's ComplexNoteView and reads its launch data as SignNoteArgs through
 * args().
 */
class ComplexNoteActivity : SimplePresenterActivity<ComplexNotePresenter.ComplexNoteView, ComplexNotePresenter, SignNoteArgs>(), ComplexNotePresenter.ComplexNoteView {

    /**
     * Created lazily, so it first exists when registerCells touches it during onCreate.
     */
    private val adapter by lazy { CellAdapter<ComplexNoteCellHolder>(this) }
    /**
     * Stays null until onCreateOptionsMenu runs, which is why applyLockedMenuState uses safe calls
     * on it.
     */
    private var editMenuItem: MenuItem? = null
    /**
     * Consulted only in buildMenuItems, to decide whether the print entry is offered.
     */
    private val printSupport = PrintSupport()

    @Suppress("DEPRECATION")
    override fun updateLockStatus(statusText: String, locked: Boolean) {
        noteStatus.text = statusText
        lock.setImageResource(if (locked) R.drawable.ic_locked_white else R.drawable.ic_unlocked_white)
    }

    override fun buildPresenter(): ComplexNotePresenter {
        // Without launch args an empty NoteStateHolder is used. The answer id falls back to the
        // note state's externalId, and the appointment id may stay null.
        val noteState = args()?.noteState ?: NoteStateHolder()
        return ComplexNotePresenter(kodein, noteState, args()?.answerId ?: noteState.externalId, args()?.appointmentId)
    }

    override fun kodeinModuleBuilder(): Kodein.Builder.() -> Unit = {
        import(complexNoteDiModule)
    }

    override fun cacheDirectory(): File = cacheDir

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the sign-note screen asks the presenter to reload.
        // Cancelled results and other request codes are ignored here.
        if (requestCode == SIGN_CODE && resultCode == Activity.RESULT_OK) {
            presenter.reload()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setActionBarTitle((getString(R.string.progress_note_title)))

        // The layout must be set before registerCells, because registerCells attaches the adapter
        // to noteRecyclerView from this layout.
        setContentView(R.layout.activity_complex_note)
        registerCells()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        lockNoteButton.setOnClickListener {
            // A null presenter.answerId is sent to the sign screen as 0.
            router.navigateToSignNote(this,
                SignNoteArgs(presenter.noteState, presenter.answerId ?: 0, presenter.appointmentId), SIGN_CODE)
        }
        // Runs last, once the adapter is attached, so items the presenter pushes can be displayed.
        presenter.onViewCreated()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.complex_note_menu, menu)
        // The edit item is kept so its enabled state can follow the note's lock. The menu is
        // rebuilt each time showItems invalidates it.
        editMenuItem = menu?.findItem(R.id.editNoteItem)
        applyLockedMenuState()
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Pairs each holder class with the cell class that displays it, then attaches the adapter to
     * the list.
     */
    fun registerCells() {
        with(adapter) {
            registerCell(NoteHeaderHolder::class.java, NoteInfoCell::class.java)
            registerCell(NoteAnswerHolder::class.java, NoteAnswerCell::class.java)
            registerCell(NoteLongAnswerHolder::class.java, NoteLongAnswerCell::class.java)
            registerCell(NoteMultiSelectHolder::class.java, NoteMultiSelectCell::class.java)
            registerCell(NoteDateHolder::class.java, NoteDateCell::class.java)
            registerCell(NoteDropDownHolder::class.java, NoteDropDownCell::class.java)
            registerCell(NoteSectionBreakHolder::class.java, NoteSectionBreakCell::class.java)
            registerCell(NoteSingleSelectHolder::class.java, NoteSingleSelectCell::class.java)
            registerCell(NoteTextFieldsHolder::class.java, NoteTextFieldsCell::class.java)
            registerCell(NoteTittleHolder::class.java, NoteTittleCell::class.java)
            registerCell(NoteSimpleProgressHolder::class.java, NoteSimpleProgressCell::class.java)
            registerCell(NoteSectionHeaderHolder::class.java, NoteSectionHeaderCell::class.java)
            registerCell(NoteSignHolder::class.java, NoteSignCell::class.java)
        }
        noteRecyclerView.adapter = adapter
    }

    override fun showItems(items: List<ComplexNoteCellHolder>) {
        // Replaces the whole item list and refreshes every row rather than diffing.
        adapter.setItems(items)
        adapter.notifyDataSetChanged()

        lockNoteButton?.apply {
            // The lock button appears only for a Progress note that is not yet locked. For
            // example, a locked Progress note, or any note of another type, hides it with GONE.
            visibility = if (presenter.noteState.type == NoteStateHolder.NoteType.Progress && !presenter.noteState.locked) {
                // When the default clinician has a supervisorId, the label becomes the
                // sign-and-share text; otherwise the label from the layout stays.
                if (presenter.user.defaultClinician().supervisorId != null) {
                    lockNoteButton.setText(R.string.sign_and_share_note)
                }
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Rebuilds the options menu, so onCreateOptionsMenu runs again and reapplies the locked
        // state to the edit item.
        invalidateOptionsMenu()
    }

    fun startNoteEditor() {
        val noteState = presenter.noteState
        val type = presenter.noteState.type
        val args = NoteEditArgs(noteState, args()?.answerId, args()?.appointmentId)
        // Progress notes open the progress-note editor; every other type opens the general note
        // editor. Both receive the same NoteEditArgs.
        if(type == NoteStateHolder.NoteType.Progress){
            router.navigateToProgressNoteEdit(this, args, EDIT_CODE)
        } else {
            router.navigateToNoteEdit(this, args, EDIT_CODE)
        }
        // This preview closes as soon as the editor is started.
        finish()
    }

    /**
     * Offers the print and open-in actions in a bottom sheet and routes the chosen item id to the
     * matching presenter call.
     */
    fun showOpenMenu() {
        BottomSheetSingleTextChooseDialog(this)
            .items(buildMenuItems(R.menu.complex_note_menu_bottom))
            .callback { _, item ->
                when (item.id) {
                    R.id.noteMenuPrint -> presenter.print(this)
                    R.id.noteMenuOpenIn -> presenter.openIn(this)
                }
            }
            .show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.editNoteItem -> {
            startNoteEditor(); true
        }
        // The up arrow simply closes the screen.
        android.R.id.home -> {
            finish(); true
        }
        R.id.openMenu -> {
            showOpenMenu(); true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * MenuBuilder is a restricted API, hence the lint suppression. The menu resource is inflated
     * only to read each item's id, title and icon.
     */
    @SuppressLint("RestrictedApi")
    fun buildMenuItems(menuRes: Int): List<BottomSheetItem> {
        val popupMenu = MenuBuilder(this)
        MenuInflater(this).inflate(menuRes, popupMenu)

        return (0 until popupMenu.size())
            .map {popupMenu.getItem(it) }
            .filter { (it.itemId == R.id.noteMenuPrint && printSupport.isSupported()) || it.itemId == R.id.noteMenuOpenIn }
            .map { BottomSheetItem(it.itemId, it.title.toString(), it.icon) }
    }


    /**
     * Only disables the item and never re-enables it.
     */
    fun applyLockedMenuState() {
        if (presenter.noteState.locked) {
            editMenuItem?.isEnabled = false
            // mutate() lets the alpha change this icon alone rather than the shared drawable; 128
            // of 255 dims it to about half opacity.
            editMenuItem?.icon?.mutate()?.alpha = 128
        }
    }

}

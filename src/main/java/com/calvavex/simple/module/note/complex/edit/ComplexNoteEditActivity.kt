/*
 * Shows a complex note as a RecyclerView of edit cells and forwards user actions to
 * ComplexNoteEditPresenter, which calls back through the ComplexNoteEditView methods to show
 * cells, pickers and dialogs. Results from the template, intake-answer and date dialogs are
 * written straight into the matching entry of presenter.selectedNote's userAnswers, and then
 * presenter.refreshCells is called so the presenter can rebuild the list. onCreate runs
 * registerCells before presenter.loadNote, so the adapter is attached and has a cell for each
 * holder type before the first showCells call. For basic-tier users, an extra button row loads
 * SOAP or DAP templates and injects key presses into the focused field.
 */
package com.calvavex.simple.module.note.complex.edit

import android.app.DatePickerDialog
import android.app.Instrumentation
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvavex.simple.R
import com.calvavex.simple.adapter.base.CellAdapter
import com.calvavex.simple.base.view.SimplePresenterActivity
import com.calvavex.simple.module.note.complex.edit.adapter.NoteAnswerEditCell
import com.calvavex.simple.module.note.complex.edit.adapter.NoteAutocompleteEditCell
import com.calvavex.simple.module.note.complex.edit.adapter.NoteDateEditCell
import com.calvavex.simple.module.note.complex.edit.adapter.NoteDropDownEditCell
import com.calvavex.simple.module.note.complex.edit.adapter.NoteLongAnswerEditCell
import com.calvavex.simple.module.note.complex.edit.adapter.NoteMultiSelectEditCell
import com.calvavex.simple.module.note.complex.edit.adapter.NoteSectionBreakEditCell
import com.calvavex.simple.module.note.complex.edit.adapter.NoteSimpleProgressEditCell
import com.calvavex.simple.module.note.complex.edit.adapter.NoteSingleSelectEditCell
import com.calvavex.simple.module.note.complex.edit.adapter.NoteTemplateEditCell
import com.calvavex.simple.module.note.complex.edit.adapter.NoteTittleEditCell
import com.calvavex.simple.module.note.complex.edit.adapter.bottomsheet.MultiBottomSheetCell
import com.calvavex.simple.module.note.complex.model.Answer
import com.calvavex.simple.module.note.complex.model.ComplexNoteTemplate
import com.calvavex.simple.module.note.complex.model.IntakeAnswer
import com.calvavex.simple.module.note.complex.model.adapter.ComplexNoteCellHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteAnswerHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteDateHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteDropDownHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteHeaderHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteLongAnswerHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteMultiSelectHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteSectionBreakHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteSectionHeaderHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteSimpleProgressHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteSingleSelectHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteTextFieldsHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteTittleHolder
import com.calvavex.simple.module.note.complex.preview.adapter.NoteSectionHeaderCell
import com.calvavex.simple.module.note.model.viewmodel.NoteStateHolder
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetExpandableDialog
import com.calvavex.simple.util.ui.bottomdialog.BottomSheetSingleTextChooseDialog
import com.calvavex.simple.util.ui.bottomdialog.cell.BottomSheetItem
import app.client.presentation.notes.complex.editor.screen.ComplexNoteDiModule
import app.client.presentation.notes.complex.editor.screen.bottomsheet.item.MultiBottomSheetItem
import app.client.presentation.notes.edit.NoteEditArgs
import org.joda.time.LocalDate
import org.kodein.di.Kodein
import java.util.ArrayList
import java.util.Calendar

class ComplexNoteEditActivity :
    SimplePresenterActivity<ComplexNoteEditPresenter.ComplexNoteEditView, ComplexNoteEditPresenter, NoteEditArgs>(),
    ComplexNoteEditPresenter.ComplexNoteEditView {

    /**
     * Largest height of parentView seen so far, used as the keyboard-closed baseline by the layout
     * listener in setupButtons; it starts at 0, so the first layout pass always sets it.
     */
    private var layoutHeight = 0
    /**
     * Created on first use, which is registerCells during onCreate.
     */
    private val adapter: CellAdapter<ComplexNoteCellHolder> by lazy { CellAdapter<ComplexNoteCellHolder>(this) }
    override fun kodeinModuleBuilder(): Kodein.Builder.() -> Unit = {
        import(ComplexNoteDiModule.getModule())
    }

    override fun buildPresenter(): ComplexNoteEditPresenter {
        // Without launch args, a fresh NoteStateHolder is used, and the external id falls back to
        // the one stored in that holder.
        val noteHolder = args()?.stateHolder ?: NoteStateHolder()
        return ComplexNoteEditPresenter(
            kodein,
            noteHolder,
            args()?.externalId ?: noteHolder.externalId,
            args()?.optionalId
        )
    }

    override fun showTemplatePicker(externalId: Long?) {
        // Nothing is shown while the presenter has no templates loaded.
        val templates = presenter.templates?.templates ?: return
        val items = ArrayList<BottomSheetItem>().apply {
            templates.forEach {
                add(
                    BottomSheetItem(
                        null,
                        it.name,
                        item = it
                    )
                )
            }
        }
        // The plain progress-note row is inserted at index 0 with no item, so choosing it passes
        // null to selectTemplate; with two templates, the sheet has three rows and the first one
        // is this entry.
        items.add(
            0,
            BottomSheetItem(
                null,
                getString(R.string.simple_progress_note)
            )
        )
        BottomSheetSingleTextChooseDialog(this)
                .items(items)
                .callback { _, bottomSheetItem ->
                    presenter.selectTemplate(bottomSheetItem.item as ComplexNoteTemplate?)
                }
                .show()
    }

    override fun showIntakeAnswers(
            externalId: Int?,
            userAnswers: List<Answer>,
            intakeAnswers: List<IntakeAnswer>,
            multiSelection: Boolean
    ) {
        // Stored response for this question, or null if the note has none, in which case each
        // row's text is empty.
        val intakeResponse = presenter.selectedNote?.userAnswers?.firstOrNull { it.questionId == externalId }

        // The Done button hands the item list back to saveAnswers along with the question id,
        // which rewrites the stored response.
        BottomSheetExpandableDialog(this)
            .rule(
                Pair(
                    MultiBottomSheetItem::class.java,
                    MultiBottomSheetCell::class.java)
            )
            .items(
                ArrayList(
                    intakeAnswers.map {
                        // A row is marked selected when the stored response has an answer with the
                        // same id, or when the row's text equals the stored free-text answer.
                        val selectedAnswer = intakeResponse?.answers?.firstOrNull { answer ->
                            answer.answerId == it.id
                        }
                        MultiBottomSheetItem(
                            item = it,
                            text = selectedAnswer?.text ?: "",
                            isSelected = selectedAnswer != null || it.text == intakeResponse?.freeTextAnswer,
                            multiSelect = multiSelection
                        )
                    }
                )
            )
            .showDoneButton(true)
            .title(
                presenter.selectedNote?.templateQuestions?.firstOrNull { it.id == externalId }?.question
                ?: "Answer please"
            )
            .apply { setActionBtnCallback { saveAnswers(it, externalId) } }
            .show()
    }

    override fun showCells(items: List<ComplexNoteCellHolder>) {
        // The whole list is replaced and redrawn, so cell positions are not preserved between
        // refreshes.
        adapter.setItems(items)
        adapter.notifyDataSetChanged()
    }

    override fun showDatePicker(externalId: Int?, date: LocalDate) {
        val calendar = Calendar.getInstance()
        // Seeds the picker with the note's current date, converted through java.util.Date into
        // Calendar fields.
        calendar.time = date.toDate()

        val dialog = DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val intakeResponse = presenter.selectedNote?.userAnswers?.firstOrNull { it.questionId == externalId }
            // DatePickerDialog months are zero-based, hence the +1, and there is no zero padding:
            // day 5 of month index 2 in year Y gives date "Y-3-5" and free text "3/5/Y".
            intakeResponse?.date = "$year-${month + 1}-$dayOfMonth"
            intakeResponse?.freeTextAnswer = "${month + 1}/$dayOfMonth/$year"

            // Rebuilds the cells so the date cell shows the new free-text value.
            presenter.selectedNote?.let { presenter.refreshCells(it) }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        dialog.show()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActionBarTitle(getString(R.string.edit_progress_note_title))
        setContentView(R.layout.activity_complex_note_edit)
        registerCells()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This title replaces the one set above, choosing the add title when the state holder's
        // text is null or blank and the edit title otherwise.
        setActionBarTitle((args()?.stateHolder?.text).let {
            when {
                it.isNullOrBlank() -> getString(R.string.add_progress_note)
                else -> getString(R.string.edit_progress_note)
            }
        })
        presenter.loadNote()
        // The SOAP/DAP and extra-key buttons are wired up only for basic tier.
        if (presenter.isBasicTier) {
            setupButtons()
        }
    }

    /**
     * Maps each holder class to the cell that renders it; the cells given presenter.listener
     * report edits and taps back to the presenter, while the rest are registered without it.
     */
    private fun registerCells() {
        adapter.registerCell(NoteHeaderHolder::class.java, NoteTemplateEditCell::class.java, presenter.listener)
        adapter.registerCell(NoteAnswerHolder::class.java, NoteAnswerEditCell::class.java)
        adapter.registerCell(NoteLongAnswerHolder::class.java, NoteLongAnswerEditCell::class.java, presenter.listener)
        adapter.registerCell(NoteMultiSelectHolder::class.java, NoteMultiSelectEditCell::class.java, presenter.listener)
        adapter.registerCell(NoteDateHolder::class.java, NoteDateEditCell::class.java, presenter.listener)
        adapter.registerCell(NoteDropDownHolder::class.java, NoteDropDownEditCell::class.java, presenter.listener)
        adapter.registerCell(NoteSectionBreakHolder::class.java, NoteSectionBreakEditCell::class.java)
        adapter.registerCell(NoteSingleSelectHolder::class.java, NoteSingleSelectEditCell::class.java, presenter.listener)
        adapter.registerCell(NoteTextFieldsHolder::class.java, NoteAutocompleteEditCell::class.java)
        adapter.registerCell(NoteTittleHolder::class.java, NoteTittleEditCell::class.java)
        adapter.registerCell(NoteSimpleProgressHolder::class.java, NoteSimpleProgressEditCell::class.java)
        adapter.registerCell(NoteSectionHeaderHolder::class.java, NoteSectionHeaderCell::class.java)
        findViewById<RecyclerView>(R.id.noteRecyclerView).adapter = adapter
    }

    private fun setupButtons() {
        // One Instrumentation instance is shared by all the key buttons below.
        val instrumentation = Instrumentation()
        val layout = findViewById<ConstraintLayout>(R.id.parentView)

        // The extra key row is shown only while the layout is shrunk by the soft keyboard
        layout.viewTreeObserver.addOnGlobalLayoutListener {
            val heightNow = findViewById<ConstraintLayout>(R.id.parentView).height
            // There is a band between 75% and 100% of the tallest height where nothing changes:
            // with a 2000 px baseline, 1400 px shows the row, 1800 px leaves it as it was, and
            // 2000 px hides it again.
            if (heightNow >= layoutHeight) {
                layoutHeight = heightNow
                findViewById<LinearLayout>(R.id.essentialPlanButtons).visibility = View.GONE
            } else if (heightNow < (0.75 * layoutHeight)) {
                findViewById<LinearLayout>(R.id.essentialPlanButtons).visibility = View.VISIBLE
            }
        }
        findViewById<AppCompatButton>(R.id.soapButton).setOnClickListener {
            // When the note has edits, a confirmation must be accepted before the SOAP template
            // replaces it; an unchanged note loads it straight away.
            if (!presenter.isUnchanged) showDiscardDialog { presenter.loadSoapTemplate() } else presenter.loadSoapTemplate()
        }
        findViewById<AppCompatButton>(R.id.dapButton).setOnClickListener {
            // Same confirmation rule as the SOAP button, for the DAP template.
            if (!presenter.isUnchanged) showDiscardDialog { presenter.loadDapTemplate() } else presenter.loadDapTemplate()
        }
        // Key events are injected off the main thread, as Instrumentation requires
        findViewById<AppCompatButton>(R.id.numButton).setOnClickListener { Thread {  instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_POUND) }.start() }
        findViewById<AppCompatButton>(R.id.starButton).setOnClickListener { Thread {  instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_STAR) }.start() }
        findViewById<AppCompatButton>(R.id.underscoreButton).setOnClickListener {
            Thread {
                // Sends a single key-down event for minus with the shift meta state, with zero
                // timestamps and zero repeats; no separate key-up is sent.
                instrumentation.sendKeySync(KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_MINUS, 0, KeyEvent.META_SHIFT_ON))
            }.start()
        }
        // Each tap starts a new thread for one key press.
        findViewById<AppCompatButton>(R.id.apostropheButton).setOnClickListener { Thread {  instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_APOSTROPHE) }.start() }
        findViewById<AppCompatButton>(R.id.atButton).setOnClickListener { Thread {  instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_AT) }.start() }
    }

    /**
     * Finishes the activity directly, bypassing onBackPressed and the presenter.
     */
    override fun close() {
        super.finish()
    }

    /**
     * Clears the stored free text and answers first, so pressing Done with an empty or null result
     * wipes the response; if no response matches the question id, every write is skipped and only
     * the refresh runs.
     */
    private fun saveAnswers(result: List<MultiBottomSheetItem>?, questionId: Int?) {
        val response = presenter.selectedNote?.userAnswers?.firstOrNull { it.questionId == questionId }
        val answers = response?.answers
        response?.freeTextAnswer = ""
        answers?.clear()
        if (!result.isNullOrEmpty()) {
            // Free text becomes the text of the last row in the result list, whether or not that
            // row is selected.
            response?.freeTextAnswer = result.last().item.text
            // Only selected items become Answers, each carrying its own isSelected flag.
            result.filter { it.isSelected }.forEach {
                answers?.add(
                    Answer(
                        it.isSelected,
                        answerId = it.item.id
                    )
                )
            }
        }
        // Redraws the cells so they show the rewritten response.
        presenter.selectedNote?.let { presenter.refreshCells(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.note_edit_menu, menu)
        // Replaces the save item's icon with a white check drawable.
        menu.findItem(R.id.saveNoteItem).icon = ContextCompat.getDrawable(this, R.drawable.ic_check_white_24dp)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        // The presenter decides what back does, for example showing the unsaved-changes dialog or
        // calling close.
        presenter.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The toolbar up arrow follows the same path as the back button, so it also goes
            // through the presenter.
            item.itemId == android.R.id.home -> {
                onBackPressed()
                true
            }
            item.itemId == R.id.saveNoteItem -> {
                // Consumes the event; the presenter handles saving and any follow-up view calls.
                presenter.save()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The positive button discards edits by dismissing and closing without saving, and Cancel
     * leaves the user on the screen.
     */
    override fun showUnsavedChangesDialog() {
        val builder = AlertDialog.Builder(
                        this,
                        R.style.AlertDialogMaterialTheme
                    )
        builder.setTitle(R.string.save_note_warning_title)
                        .setMessage(R.string.save_note_warning_message)
                        .setPositiveButton(R.string.save_note_discard_changes) { dialog, _ ->
                            dialog.dismiss()
                            close()
                        }
                        .setNegativeButton(R.string.cancel) { _, _ -> Unit }
                        .show()
    }

    override fun showDiscardDialog(action: () -> Unit) {
        // Shares the confirm dialog, using the change-template message.
        showConfirmDialog(R.string.save_note_warning_title, R.string.warning_change_template, action)
    }

    private fun showConfirmDialog(titleId: Int, messageId: Int, action: () -> Unit) {
        val builder =
            AlertDialog.Builder(
                this,
                R.style.AlertDialogMaterialTheme
            )
        builder.setTitle(titleId)
            .setMessage(messageId)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // The action runs only after OK is pressed; Cancel drops it.
                action()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> Unit }
            .show()
    }
}

/*
 * Drives an edit screen for a note that is either free text in a single progress cell or a
 * structured note answered against a questionnaire template. loadNote picks a use case from
 * stateHolder.isStructuredNote and stores its result in selectedNote, templates, note and
 * originalNote. buildCells then turns these into cellHolders for the view, and save later reads
 * either the last free-text cell or selectedNote. Edit detection compares hashes of cellHolders
 * with two stored values: a first-shown baseline and a per-template one. loadNote must finish
 * first, because refreshCells does nothing while templates is null.
 */
package com.calvavex.simple.module.note.complex.edit

import android.annotation.SuppressLint

import com.calvavex.simple.R
import com.calvavex.simple.core.presenter.BasePresenter
import com.calvavex.simple.core.presenter.ScreenObserver
import com.calvavex.simple.domain.base.ObservableUseCase
import com.calvavex.simple.model.realm.Note
import com.calvavex.simple.module.note.complex.domain.LoadTemplatesAndPreviousUseCase
import com.calvavex.simple.module.note.complex.domain.load.LoadComplexNoteParams
import com.calvavex.simple.module.note.complex.domain.load.LoadComplexNoteResult
import com.calvavex.simple.module.note.complex.model.Answer
import com.calvavex.simple.module.note.complex.model.ComplexNote
import com.calvavex.simple.module.note.complex.model.ComplexNoteAndTemplateData
import com.calvavex.simple.module.note.complex.model.ComplexNoteAnswer
import com.calvavex.simple.module.note.complex.model.ComplexNoteTemplate
import com.calvavex.simple.module.note.complex.model.ComplexNoteTemplates
import com.calvavex.simple.module.note.complex.model.IntakeAnswer
import com.calvavex.simple.module.note.complex.model.IntakeQuestionType
import com.calvavex.simple.module.note.complex.model.UserAnswer
import com.calvavex.simple.module.note.complex.model.adapter.ComplexNoteCellHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteHeaderHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteSimpleProgressHolder
import com.calvavex.simple.module.note.complex.model.adapter.NoteTextFieldsHolder
import com.calvavex.simple.module.note.complex.model.deepCopy
import com.calvavex.simple.module.note.complex.model.isAnswersTheSame
import com.calvavex.simple.module.note.complex.preview.adapter.ComplexNoteListener
import com.calvavex.simple.module.note.model.viewmodel.NoteStateHolder
import com.calvavex.simple.module.progressnote.domain.SaveProgressNoteUseCase
import com.calvavex.simple.module.settings.manager.PreferenceRepository
import com.calvavex.simple.response.NoteResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

/**
 * Keeps the edit state for one screen and ties every subscription to that screen with
 * bindUntilDestroy; the values returned by subscribe are dropped, so the CheckResult lint is
 * suppressed.
 */
@SuppressLint("CheckResult")
class ComplexNoteEditPresenter(kodein: Kodein, val stateHolder: NoteStateHolder, private val noteId: Int, screenType: Int?) : BasePresenter<ComplexNoteEditPresenter.ComplexNoteEditView>(kodein) {

    /**
     * Bound with the Progress tag, the type that save() sets right before using it.
     */
    val saveProgressNoteUseCase: ObservableUseCase<NoteResponse, SaveProgressNoteUseCase.Params> by kodein.instance(tag = NoteStateHolder.NoteType.Progress)

    val loadComplexNoteUseCase: ObservableUseCase<LoadComplexNoteResult, LoadComplexNoteParams> by kodein.instance()

    /**
     * Used only for notes that are not structured; its result carries templates and the previous
     * note pair but no selected note.
     */
    val loadTemplatesAndPreviousUseCase: ObservableUseCase<LoadTemplatesAndPreviousUseCase.Result, LoadTemplatesAndPreviousUseCase.Params> by kodein.instance()

    val preferenceRepository: PreferenceRepository by kodein.instance()

    /**
     * Set once in init. It decides whether loadNote applies a template and whether save uses
     * putComplexNote or postComplexNote.
     */
    var noteType: NoteType
        private set
    /**
     * -1 means no baseline yet. The first buildCells or showNewProgressNote records it, and it is
     * never reset after that.
     */
    private var initialHash = -1
    /**
     * Reset by applyTemplate and showNewProgressNote and read by isUnchanged. ArrayList.hashCode
     * combines the holders' hashCodes, so an edit is detected only if it changes a holder's
     * hashCode.
     */
    private var currentHash = -1
    val cellHolders = ArrayList<ComplexNoteCellHolder>()
    /**
     * The structured note being edited, or null while the free-text progress cell is shown.
     */
    var selectedNote: ComplexNote? = null
    var templates: ComplexNoteTemplates? = null
    var note: Note? = null
    /**
     * The structured form of the previous note; revertToOriginal restores selectedNote from it.
     */
    var originalNote: ComplexNote? = null

    /**
     * NEW wins over the structured flag. For example, externalId 0 with isStructuredNote true
     * still gives NEW.
     */
    init {
        noteType = when {
            stateHolder.externalId == 0 -> NoteType.NEW
            stateHolder.isStructuredNote -> NoteType.COMPLEX
            else -> NoteType.SIMPLE
        }
    }

    /**
     * Builds cells only for a non-null response; errors go to ScreenObserver with the message
     * mapper and the load error handler.
     */
    fun loadStructuredNote() {
        loadComplexNoteUseCase
            .execute(LoadComplexNoteParams(noteId))
            .compose(screen.bindUntilDestroy())
            .subscribe(ScreenObserver(screen, { response: LoadComplexNoteResult? ->
                response?.let {
                    selectedNote = it.selected
                    templates = it.templates
                    note = it.notePair?.first
                    originalNote = it.notePair?.second
                    buildCells(it.selected, it.templates)
                }

            }, { apiError.getErrorMessage(it) }, ComplexNoteLoadErrorHandler::logLoadComplexNoteError))
    }

    fun loadNote() {
        // The HUD is dismissed later by buildCells or showNewProgressNote.
        screen.showHud("Loading")
        if (stateHolder.isStructuredNote) {
            loadStructuredNote()
        } else {
            loadTemplatesAndPreviousUseCase
                .execute(LoadTemplatesAndPreviousUseCase.Params(noteId))
                .compose(screen.bindUntilDestroy())
                .subscribe(ScreenObserver(screen, { response: LoadTemplatesAndPreviousUseCase.Result? ->
                    response?.let {
                        templates = it.templates
                        note = it.notePair?.first
                        originalNote = it.notePair?.second
                    }
                    // A new note starts from the template whose id matches the previous structured
                    // note's questionnaire, and falls back to a blank progress note when none
                    // matches.
                    if (noteType == NoteType.NEW) {
                        val selectedTemplate = templates?.templates?.firstOrNull { it.id == originalNote?.intakeQuestionnaireId }
                        if (selectedTemplate != null) {
                            applyTemplate(selectedTemplate)
                        } else {
                            showNewProgressNote()
                        }
                    } else {
                        // Builds cells with no selected note, and does nothing if the result
                        // carried no templates.
                        refreshCells(null)
                    }
                }, { apiError.getErrorMessage(it) }, LoadNoteErrorHandler::logLoadNoteError))
        }
    }

    /**
     * A null template means the free-text progress note. The discard dialog appears only when the
     * cells differ from the currentHash snapshot.
     */
    fun selectTemplate(template: ComplexNoteTemplate?) {
        val selectNoteBlock = {
            if (template == null) {
                showNewProgressNote()
            } else {
                applyTemplate(template)
            }
        }

        if (!isUnchanged()) {
            screen.showDiscardDialog(selectNoteBlock)
        } else {
            selectNoteBlock()
        }
    }

    fun save() {
        // Nothing can be saved before any cells are built.
        if (cellHolders.isEmpty()) return

        screen.showHud("Loading")
        val lastCellHolder = cellHolders.lastOrNull()
        // A trailing NoteSimpleProgressHolder marks the free-text path. Blank text flags every
        // cell as an error and stops the save.
        if (lastCellHolder is NoteSimpleProgressHolder) {
            val text = lastCellHolder.text
            if (text.isNullOrBlank()) {
                cellHolders.forEach { it.error = true }
                screen.showCells(cellHolders)
                screen.showError(stringProvider.getString(R.string.text_blank_warning))
                return
            }
            // These writes change the shared stateHolder so the Progress-tagged use case receives
            // a fresh progress note built from the typed text.
            stateHolder.externalId = 0
            stateHolder.type = NoteStateHolder.NoteType.Progress
            stateHolder.text = lastCellHolder.text ?: ""
            saveProgressNoteUseCase.execute(SaveProgressNoteUseCase.Params(stateHolder, noteId))
                .compose(screen.bindUntilDestroy())
                .subscribe(ScreenObserver(screen,
                    { screen.close() },
                    { apiError.getErrorMessage(it) },
                    SaveComplexNoteErrorHandler::logSaveComplexNoteError))
            return
        }

        // The structured path requires validateAnswers to pass; that call also marks the failing
        // cells.
        if (!validateAnswers()) {
            screen.showError(stringProvider.getString(R.string.complete_fields_warning))
            return
        }

        selectedNote?.let {
            val intakeQuestionnaireId = it.intakeQuestionnaireId
            val entryId = it.id
            val userAnswers = it.userAnswers
            val questions = it.templateQuestions
            val payload = ComplexNoteAnswer(intakeQuestionnaireId, entryId, userAnswers, questions)

            // COMPLEX notes are updated with putComplexNote, while NEW and SIMPLE notes are
            // created with postComplexNote.
            val request = if (noteType == NoteType.COMPLEX) {
                apiManager.putComplexNote(noteId, payload)
            } else {
                apiManager.postComplexNote(noteId, payload)
            }

            // The request is subscribed on the IO scheduler and its result is delivered on the
            // Android main thread.
            request.compose(screen.bindUntilDestroy())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ScreenObserver(screen,
                        { screen.close() },
                        { apiError.getErrorMessage(it) }
                    )
                )
        }
    }

    fun loadDapTemplate() {
        showProgressNote(stringProvider.getString(R.string.dap_template_text))
    }

    fun loadSoapTemplate() {
        showProgressNote(stringProvider.getString(R.string.soap_template_text))
    }

    /**
     * Starts an empty answer set with entry id 0. Only currentHash is reset, so hasUnsavedChanges
     * can still report a difference from the first-shown cells.
     */
    fun applyTemplate(template: ComplexNoteTemplate) {
        val templateId = template.id
        val intakeQuestions = template.intakeQuestions
        val userAnswers = mutableListOf<UserAnswer>()
        selectedNote = ComplexNote(0, templateId, "", intakeQuestions, null, null, userAnswers)
        refreshCells(selectedNote)
        currentHash = cellHolders.hashCode()
    }

    fun showNewProgressNote() {
        cellHolders.clear()
        selectedNote = null

        // Tier 1 hides the header's last option, and load-previous is offered only when a previous
        // note exists.
        val isBasicPlan = preferenceRepository.settings.practiceSettings.effectiveTier == 1
        cellHolders.add(NoteHeaderHolder(stringProvider.getString(R.string.simple_progress_note), -1, note != null, !isBasicPlan))
        cellHolders.add(NoteSimpleProgressHolder(""))
        screen.dismissHud()
        screen.showCells(cellHolders)
        // Fixes the baseline only the first time cells appear, then snapshots the current state
        // for isUnchanged.
        if (initialHash == -1) {
            initialHash = cellHolders.hashCode()
        }
        currentHash = cellHolders.hashCode()
    }

    /**
     * Unlike showNewProgressNote, this leaves both hashes untouched.
     */
    fun showProgressNote(text: String) {
        cellHolders.clear()
        selectedNote = null

        cellHolders.add(NoteHeaderHolder(stringProvider.getString(R.string.simple_progress_note), -1, note != null, !isBasicTier()))
        // Place the cursor after the first line of the template
        val beginSelectionIndex = text.indexOf("\n") + 1
        // Example: "DAP\nData" has its newline at 3, so the cursor goes to 4. Text with no newline
        // gives 0. For "X\n", 2 is not below the length, so no cursor position is passed.
        cellHolders.add(NoteSimpleProgressHolder(text, if (text.length > beginSelectionIndex) beginSelectionIndex else null))
        screen.showCells(cellHolders)
    }

    fun onBackPressed() {
        // Leaves at once only when the cells match the first-shown baseline.
        if (!hasUnsavedChanges()) {
            screen.close()
        } else {
            screen.showUnsavedChangesDialog()
        }
    }

    /**
     * Receives callbacks from the cells and routes them to the view or back into this presenter.
     */
    val listener = object : ComplexNoteListener {
        override fun dateClicked(questionId: Int?, currentDate: String?) {
            // A null date opens the picker at today; any other value must be in MM/dd/yyyy form,
            // or Joda's parse throws.
            val date = if (currentDate == null) LocalDate.now() else LocalDate.parse(currentDate, DateTimeFormat.forPattern("MM/dd/yyyy"))
            screen.showDatePicker(questionId, date)
        }

        override fun intakeAnswersClicked(questionId: Int?, selectedAnswers: List<Answer>, availableAnswers: List<IntakeAnswer>, answersEnabled: Boolean) {
            screen.showIntakeAnswers(questionId, selectedAnswers, availableAnswers, answersEnabled)
        }

        override fun loadPreviousClicked() {
            // Copies the latest typed text into stateHolder first so the checks below see it.
            if (cellHolders.lastOrNull() is NoteSimpleProgressHolder) {
                stateHolder.text = (cellHolders.lastOrNull() as NoteSimpleProgressHolder).text ?: ""
            }

            val note = originalNote
            if (note == null) {
                // Without a previous structured note, only ask before discarding text that differs from the previous note
                if (selectedNote == null && (stateHolder.text.isNullOrEmpty() || stateHolder.text == this@ComplexNoteEditPresenter.note?.text)) {
                    selectedNote = null
                    revertToOriginal()
                } else {
                    screen.showDiscardDialog {
                        selectedNote = null
                        revertToOriginal()
                    }
                }
                return
            }

            val current = selectedNote
            // Reverts without asking when a structured note is showing or the text is blank, and
            // also the cells are unchanged, or no structured note is showing, or its answers match
            // the previous note. For example, free text "abc" with no structured note fails the
            // first part, so the dialog opens.
            if ((current != null || stateHolder.text.isNullOrBlank()) && (isUnchanged() || current == null || current.isAnswersTheSame(note))) {
                revertToOriginal()
            } else {
                screen.showDiscardDialog { revertToOriginal() }
            }
        }

        override fun templatesClicked(templateId: Long?) = screen.showTemplatePicker(templateId)
    }

    /**
     * Builds cells through the mappery converter, so the first converted cell must be a
     * NoteHeaderHolder or the cast throws.
     */
    fun buildCells(note: ComplexNote?, templates: ComplexNoteTemplates) {
        val complexNoteAndTemplateData = ComplexNoteAndTemplateData(note, templates.templates, stateHolder)
        cellHolders.clear()
        // Replaces every holder, so any earlier error flags are lost.
        cellHolders.addAll(mapperyHolder.mappery().convert(complexNoteAndTemplateData, ArrayList<ComplexNoteCellHolder>().javaClass))
        if (this.note == null) {
            (cellHolders.firstOrNull() as NoteHeaderHolder).showLoadPrevious = false
        }
        if (initialHash == -1) {
            initialHash = cellHolders.hashCode()
        }
        screen.showCells(cellHolders)
        screen.dismissHud()
    }

    fun revertToOriginal() {
        // Also clears isStructuredNote, which changes the path a later loadNote takes.
        stateHolder.text = this.note?.text ?: ""
        stateHolder.isStructuredNote = false
        selectedNote = originalNote.deepCopy()
        refreshCells(selectedNote)
    }

    fun refreshCells(note: ComplexNote?) {
        templates?.let {
            buildCells(note, it)
        }
    }

    /**
     * Only questions with an entry in userAnswers are checked. A required question passes if it
     * has a date or free text, or if it has answers and, for TEXT_FIELDS, every field is
     * non-empty.
     */
    fun validateAnswers(): Boolean {
        var isValid = true

        selectedNote?.userAnswers?.forEach { userAnswer ->
            val answers = userAnswer.answers
            val question = selectedNote?.templateQuestions?.firstOrNull { templateQuestion ->
                userAnswer.questionId == templateQuestion.id
            }

            question?.let { q ->
                // A required question with a date is accepted as is
                if (q.required && userAnswer.date.isNullOrEmpty()) {
                    if (userAnswer.freeTextAnswer.isNullOrEmpty()) {
                        if (answers.isNullOrEmpty()) {
                            isValid = false
                            cellHolders.filter { q.id == it.questionId }
                                .forEach { holder -> holder.error = true }
                        } else if (q.intakeQuestionType == IntakeQuestionType.TEXT_FIELDS) {
                            answers?.forEach { textField ->
                                val inputNotEmpty = !textField.text.isNullOrEmpty()
                                if (!inputNotEmpty) {
                                    isValid = false
                                }

                                cellHolders.filter { q.id == it.questionId }
                                    .forEach { holder ->
                                        if (holder is NoteTextFieldsHolder) {
                                            val noteCellIndex = holder.intakeAnswerId
                                            // Each NoteTextFieldsHolder is matched to its own
                                            // field by intakeAnswerId, so only that field's cell
                                            // is flagged.
                                            if (textField.answerId != null && noteCellIndex == textField.answerId) {
                                                holder.error = textField.text.isNullOrEmpty()
                                            }
                                        }
                                    }
                            }
                        }
                    } else {
                        // Free text satisfies the question, so flags left by an earlier failed
                        // check are cleared.
                        cellHolders.filter { q.id == it.questionId }
                            .forEach { holder -> holder.error = false }
                    }
                }
            }
        }

        // Cells are redrawn only on failure, so the new error flags become visible.
        if (!isValid) {
            screen.showCells(cellHolders)
        }

        return isValid
    }

    /**
     * Screen contract: the dialogs and pickers it opens report back through callbacks or the
     * listener.
     */
    interface ComplexNoteEditView : BasePresenter.BaseScreen {
        fun showDiscardDialog(onDiscard: () -> Unit)

        fun showDatePicker(questionId: Int?, currentDate: LocalDate)

        fun showUnsavedChangesDialog()

        fun showCells(cells: List<ComplexNoteCellHolder>)

        fun close()

        fun showTemplatePicker(preselectedId: Long?)

        fun showIntakeAnswers(questionId: Int?, selectedAnswers: List<Answer>, allAnswers: List<IntakeAnswer>, answersEnabled: Boolean)
    }

    fun isBasicTier(): Boolean {
        return preferenceRepository.settings.practiceSettings.effectiveTier == 1
    }

    enum class NoteType { NEW, COMPLEX, SIMPLE }

    fun isUnchanged(): Boolean {
        // True when the cells still match the snapshot from the last template switch or new
        // progress note.
        return currentHash == cellHolders.hashCode()
    }

    // Compares the current cells against the hash taken when they were first shown
    fun hasUnsavedChanges(): Boolean {
        // Example: cells first shown with hash h become the baseline. Editing a cell changes the
        // hash and triggers the dialog, while returning to identical cells does not.
        val newHash = cellHolders.hashCode()
        val noBaseline = initialHash == -1
        val editedSinceBaseline = currentHash != newHash
        return initialHash != newHash || (noBaseline && editedSinceBaseline)
    }
}

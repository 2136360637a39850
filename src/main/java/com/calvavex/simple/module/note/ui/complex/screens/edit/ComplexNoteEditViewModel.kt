/*
 * Drives the edit screen for the note of one appointment, which is either a structured note made
 * of template questions and answers or a free-text progress note, both shown as a list of cell
 * holders in the screen state. On creation it decides the note type, publishes empty screen info,
 * then loads either the stored structured note or the templates plus previous notes, and after
 * that chains loading of the AI draft note. User actions such as picking a template, a DAP or SOAP
 * preset, a date, a selection or loading the previous note change the note and rebuild the cells
 * through updateComplexNoteItems. Change detection compares the hash code of the current cell list
 * with two stored baselines, and the result decides whether confirmation dialogs appear. Saving
 * branches on whether the last cell is a simple progress holder: that text goes through the save
 * note use case, and anything else is validated and sent as template answers.
 */
package com.calvavex.simple.module.note.ui.complex.screens.edit

import complexnote.ComplexNoteHelper
import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.ViewModelGenericSubscriber
import appointment.status.AppointmentStatusHelper
import com.calvavex.simple.model.realm.Note
import com.calvavex.simple.module.appointment.newdesign.adapter.CellItem
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.model.SaveNoteParams
import com.calvavex.simple.module.note.ui.complex.model.Answer
import com.calvavex.simple.module.note.ui.complex.model.ComplexNote
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteAnswer
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteTemplate
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteTemplates
import com.calvavex.simple.module.note.ui.complex.model.IntakeAnswer
import com.calvavex.simple.module.note.ui.complex.model.adapter.ComplexNoteCellHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.NoteSimpleProgressHolder
import com.calvavex.simple.module.note.ui.complex.model.adapter.draft.DraftNoteSectionHolder
import com.calvavex.simple.module.note.ui.complex.screens.edit.adapter.bottomsheet.BottomSheetAnswerItem
import com.calvavex.simple.module.note.ui.complex.screens.edit.model.ComplexNoteEditScreenInfo
import com.calvavex.simple.module.note.ui.complex.screens.edit.utils.ComplexNoteFactory
import note.validation.DraftNoteItemsBuilder
import com.calvavex.simple.module.note.ui.complex.screens.preview.adapter.ComplexNoteListener
import com.calvavex.simple.module.note.usecases.load.LoadComplexNoteEditUseCase
import com.calvavex.simple.module.note.usecases.load.LoadTemplatesAndPreviousNoteUseCase
import note.SaveNoteUseCase
import com.calvavex.simple.module.settings.manager.PreferenceRepository
import com.calvavex.simple.response.AiGeneratedNoteResponse
import com.calvavex.simple.response.NoteResponse
import com.calvavex.simple.util.ConsumableValue
import com.calvavex.simple.util.analytic.AnalyticManager
import com.calvavex.simple.util.analytic.event.note.AiDraftNoteAnalyticEvents
import com.calvavex.simple.util.analytic.event.note.AiDraftNoteStateEvent
import com.calvavex.simple.util.analytic.event.note.NoteAnalyticEvent
import com.calvavex.simple.util.extentions.subscribeOnIoObserveOnMain
import com.calvavex.simple.util.stringprovider.StringProvider
import logging.AppLogger
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.kodein.di.DI
import org.kodein.di.instance

/**
 * appointmentId keys every load and save in this class, and noteViewState is written to by
 * loadPreviousNote and by saving, so the caller's object sees those changes.
 */
class ComplexNoteEditViewModel(kodein: DI,
                               noteViewState: NoteViewState,
                               val appointmentId: Long,
                               val clientId: Int?) : BaseViewModel<ComplexNoteEditScreenInfo>(kodein) {

    /**
     * Lets outside code request a preset without passing a template; onTemplatePresetChanged maps
     * each object to the matching DAP or SOAP cell setup.
     */
    interface TemplatePreset {
        object DapPreset : TemplatePreset
        object SoapPreset : TemplatePreset
    }

    /**
     * Kodein's instance() delegates resolve each dependency on first access, not when the view
     * model is built.
     */
    private val saveProgressNoteUseCase: SaveNoteUseCase by kodein.instance()
    private val complexNoteEditUseCase: ComplexNoteInteractor by kodein.instance()
    private val loadDraftNoteUseCase: LoadDraftNoteUseCase by kodein.instance()
    private val stringProvider: StringProvider by kodein.instance()
    private val loadComplexNoteUseCase: LoadComplexNoteEditUseCase by kodein.instance()
    private val loadTemplatesAndPreviousUseCase: LoadTemplatesAndPreviousNoteUseCase by kodein.instance()
    private val draftAiNoteMapper: DraftNoteItemsBuilder by kodein.instance()
    private val preferenceRepository: PreferenceRepository by kodein.instance()
    private val analyticManager: AnalyticManager by kodein.instance()
    private val noteFactory: ComplexNoteFactory by kodein.instance()
    private val appointmentInfoHelper: AppointmentStatusHelper by kodein.instance()

    /**
     * Null while the screen shows a plain progress note; onDateSelected and parseAnswer change its
     * answers in place before the cells are rebuilt from it.
     */
    private var complexNote: ComplexNote? = null
    /**
     * Set by either loader; most rebuilds are skipped while this is still null.
     */
    private var complexNoteTemplates: ComplexNoteTemplates? = null
    /**
     * Assigned in init before loadNote runs, so the loader callbacks can read it.
     */
    private lateinit var noteType: NoteType
    /**
     * This flag and the next are set only by their confirmation callbacks, so a retried
     * saveComplexNote skips the dialog that was already accepted; nothing in this class clears
     * them.
     */
    private var noteReviewConfirmationReceived: Boolean = false
    private var noteSaveForUpcomingAppointmentConfirmatioReceived: Boolean = false
    /**
     * Both previous notes come from the same loader result, the plain note as the pair's first
     * value and the structured one as its second.
     */
    private var previousComplexNote: ComplexNote? = null
    private var previousNote: Note? = null
    var noteViewState: NoteViewState = noteViewState
    /**
     * Set only when the note is NEW, so its presence means the AI draft was put into the editable
     * cells.
     */
    private var loadedDraftNote: AiGeneratedNoteResponse.AiGeneratedNote? = null
    /**
     * Filled for every loaded draft, whatever the note type, and it is the only source for the
     * copy actions.
     */
    private var loadedDraftNoteContent: List<CellItem> = emptyList()

    /*
    * When showing dialog after template select, we need to know if new note is modified
    * */
    private var initialHashcode = -1 //used for validating use changes after template selected
    /**
     * Reset whenever fresh cells come from a template, a preset or the default builder.
     */
    private var emptyAnswersHashcode = -1 // used to let user revert to the initial state if they delete all answers

    /**
     * Handed to the cell adapter; each callback reads this view model's current note and opens the
     * matching dialog.
     */
    val complexNoteListener = object : ComplexNoteListener {
        override fun dateClicked(itemId: Int?, date: String?) {
            // A stored date is read in the same month/day/year text form that onDateSelected
            // writes into freeTextAnswer; with no date the picker opens on today.
            val localDate = if (date == null) LocalDate.now() else LocalDate.parse(date, DateTimeFormat.forPattern("MM/dd/yyyy"))
            navigateTo(ShowDataChooserDialog(itemId, localDate))
        }

        override fun intakeAnswersClicked(itemId: Int?, userAnswers: List<Answer>, intakeAnswers: List<IntakeAnswer>, isMultiSelect: Boolean) {
            // The answer and the question are looked up separately by id; either may be null, and
            // the dialog gets them as they are.
            val questionAnswer = complexNote?.userAnswers?.find { it.questionId == itemId }
            val question = complexNote?.templateQuestions?.firstOrNull { it.id == itemId }?.question
            navigateTo(ShowSelectionDialog(itemId, questionAnswer, question, intakeAnswers, isMultiSelect))
        }

        override fun loadPreviousClicked() {
            // The text typed in a trailing progress cell is copied into noteViewState first, so
            // the blank-text checks below see what the user typed.
            val data = currentScreenInfo()?.items
            if (data?.last() is NoteSimpleProgressHolder) {
                val progressNote = data.last() as NoteSimpleProgressHolder
                noteViewState.text = progressNote.text ?: ""
            }

            // Worked case: no previous structured note, no current structured note and unchanged
            // cells, so the previous note loads at once without a dialog.
            if (previousComplexNote == null) {
                // With no previous complex note, the current complex note is dropped once the
                // previous note loads.
                // The user is asked to confirm only when a complex note exists or the cells were
                // changed.
                if (complexNote != null || isNoteModified()) {
                    navigateTo(ShowLoadPreviousNoteDialog)
                } else {
                    complexNote = null
                    loadPreviousNote()
                }
            } else {
                // Worked case: a previous structured note exists, no current one, and the text is
                // not blank, so the condition fails and the confirmation dialog opens.
                if (complexNote != null
                    || noteViewState.text.isNullOrBlank()) {
                    if (isNoteEmpty()) { // if user had complex note and did not select answer. Let him load complex note.
                        loadPreviousNote()
                        return
                    }
                    val note = complexNote
                    if (note == null || ComplexNoteHelper.isSameContent(note, previousComplexNote)) { // if user has complex note with same content as previous complex note load it
                        loadPreviousNote()
                        return
                    }
                }
                navigateTo(ShowLoadPreviousNoteDialog)
            }
        }

        override fun onAnswerPasted(itemId: Int) {
            // The question is null when there is no structured note or the id is not among its
            // questions, and it is tracked that way.
            val question = complexNote?.templateQuestions?.firstOrNull { it.id == itemId }?.question
            analyticManager.track(AiDraftNoteAnalyticEvents.PastedInProgressNotes(question))
        }

        override fun templatesClicked(selectedTemplateId: Long?) {
            // The draft state is worked out before the dialog opens, so the event records the
            // cells as they were when the click happened.
            analyticManager.track(AiDraftNoteStateEvent.ChangeTemplateClicked(calculateAiDraftNoteStateForAnalytics()))
            navigateTo(ShowTemplateDialog(complexNoteTemplates?.templates))
        }
    }

    init {
        // An externalId of zero marks a note not yet stored; otherwise isStructuredNote picks
        // COMPLEX or SIMPLE.
        noteType = if (this.noteViewState.externalId == 0) {
            NoteType.NEW
        } else {
            if (this.noteViewState.isStructuredNote) NoteType.COMPLEX else NoteType.SIMPLE
        }
        // The screen state has to exist before loading, because updateComplexNoteItems only copies
        // an existing value and does nothing while it is null.
        screenState.value = ScreenState(
            ComplexNoteEditScreenInfo(
                emptyList(),
                emptyList(),
                preferenceRepository.setting.practiceSettings.isStartedSubscription,
                true
            ),
            null,
            null
        )
        // Runs last in init, so noteType and the initial screen state are ready when the loader
        // callbacks fire.
        loadNote()
    }

    /**
     * Edited wins over pre-loaded; with no draft in the cells there is no state and null is sent.
     */
    private fun calculateAiDraftNoteStateForAnalytics(): AiDraftNoteAnalyticEvents.AiDraftNoteState? {
        return when {
            loadedDraftNote != null && isNoteModified() -> AiDraftNoteAnalyticEvents.AiDraftNoteState.AI_NOTE_EDITED
            loadedDraftNote != null -> AiDraftNoteAnalyticEvents.AiDraftNoteState.AI_NOTE_PRE_LOADED
            else -> null
        }
    }

    private fun currentScreenInfo(): ComplexNoteEditScreenInfo? {
        return screenState.value?.data
    }

    private fun calculateCellsHashCode(): Int {
        // List.hashCode combines the hash codes of the holders, so any holder change that alters
        // its hash counts as an edit; without screen info the result is zero.
        return currentScreenInfo()?.items?.hashCode() ?: 0
    }

    /**
     * Builds a structured note from the template and turns it into cells, then records those
     * untouched cells as the empty-answer baseline; the initial baseline is only filled if it is
     * still minus one.
     */
    private fun createNoteForTemplate(template: ComplexNoteTemplate) {
        val note = complexNoteEditUseCase.createComplexNote(template)
        complexNote = note

        complexNoteTemplates
            ?.let { noteTypeTemplate ->
                val items = complexNoteEditUseCase.convertNoteCells(
                    note, noteTypeTemplate, noteViewState, previousNote
                )
                updateComplexNoteItems(items)
            }

        emptyAnswersHashcode = calculateCellsHashCode()
    }

    /**
     * Picks the cell source in order of priority: an explicit template, then a loaded AI draft,
     * then the default cells built from the previous note.
     */
    private fun createSimpleProgressNote(template: ComplexNoteTemplate? = null) {
        when {
            template != null -> {
                val complexNoteCells = complexNoteEditUseCase.buildCellsForTemplate(template, previousNote)
                updateComplexNoteItems(complexNoteCells)
            }
            // Both values are needed because loadedDraftNote is set only for NEW notes, while the
            // content is set for every type.
            loadedDraftNoteContent.isNotEmpty() && loadedDraftNote != null -> {
                val items = noteFactory.createSimpleProgressNoteFromAiDraft(
                    previousNote,
                    preferenceRepository.setting.practiceSettings.isEssentialOrPlusSubscription,
                    checkNotNull(loadedDraftNote)
                )

                updateComplexNoteItems(items)
            }
            else -> {
                val items = complexNoteEditUseCase.buildDefaultNoteCells(previousNote)
                updateComplexNoteItems(items)
            }
        }

        val hashCode = calculateCellsHashCode()

        // The first setup fixes the initial baseline, and later setups only move the empty-answer
        // baseline, so switching layouts still counts as a change.
        if (initialHashcode == -1) {
            initialHashcode = hashCode
        }
        emptyAnswersHashcode = hashCode
    }

    /**
     * True when the cells match the last freshly built layout, meaning the user has not answered
     * anything since.
     */
    private fun isNoteEmpty(): Boolean = emptyAnswersHashcode == calculateCellsHashCode()

    private fun isNoteModified(): Boolean {
        val currentHashCode = calculateCellsHashCode()
        // Worked case: initial baseline 123 and current hash 123 give false, and a current hash of
        // 456 gives true; the second clause is used only while no initial baseline has been
        // recorded.
        val modified = initialHashcode != currentHashCode || (initialHashcode == -1 && emptyAnswersHashcode != currentHashCode)
        return modified
    }

    /**
     * Returns the stream without subscribing; loadNote subscribes it as part of its chain, and a
     * null result leaves all state unchanged.
     */
    private fun loadComplexNote() =
        loadComplexNoteUseCase.loadEditComplexNote(appointmentId)
            .subscribeOnIoObserveOnMain()
            .doOnNext { result ->
                result?.let {
                    complexNote = it.complexNote
                    complexNoteTemplates = it.templates
                    previousNote = it.previousNotes?.first
                    previousComplexNote = it.previousNotes?.second
                    val items = complexNoteEditUseCase.convertNoteCells(
                        it.complexNote, it.templates, noteViewState, previousNote
                    )
                    updateComplexNoteItems(items)
                }
            }

    private fun loadNote() {
        // Only the first step differs by note type; the AI draft request is chained after
        // whichever step emits, through flatMap.
        val firstStep = if (noteViewState.isStructuredNote) loadComplexNote() else loadPreviousNoteWithTemplate()

        firstStep
            .doOnSubscribe { showLoading() }
            .flatMap { loadDraftNoteUseCase.loadDraftNoteForAppointment(appointmentId) }
            .subscribe(ViewModelGenericSubscriber(
                this,

                onNextAction = {
                    it as AiGeneratedNoteResponse.AiGeneratedNote
                    dismissLoading()
                    val items = draftAiNoteMapper.buildDraftItems(it)
                    loadedDraftNoteContent = items

                    if (noteType == NoteType.NEW) { // in NEW case when creating now in edit screen
                        // Only a NEW note takes the draft into its editable cells; stored notes
                        // just get the draft tab contents in the else branch.
                        loadedDraftNote = it

                        val notePreviewAiDraftItems = noteFactory.createSimpleProgressNoteFromAiDraft(
                                previousNote,
                                preferenceRepository.setting.practiceSettings.isEssentialOrPlusSubscription,
                                it
                            )

                        // The cells are replaced by copying the screen state directly instead of
                        // calling updateComplexNoteItems, which is why both baselines are set by
                        // hand right after.
                        screenState.value?.data?.let {
                            screenState.value = screenState.value?.copy(
                                data = it.copy(
                                        items = notePreviewAiDraftItems,
                                        draftNoteItems = items
                                    )
                            )
                        }

                        // Both baselines are set to the draft cells, so a pre-loaded draft counts
                        // as unmodified and empty until the user edits it.
                        initialHashcode = calculateCellsHashCode()
                        emptyAnswersHashcode = calculateCellsHashCode()
                        analyticManager.track(AiDraftNoteAnalyticEvents.PreLoadedDraftNoteViewed)
                    } else {
                        screenState.value?.data?.let {
                            screenState.value = screenState.value?.copy(data = it.copy(draftNoteItems = items))
                        }
                    }
                },

                errorMessageProvider = { apiError.getErrorMessage(it) },

                onErrorAction = { throwable ->
                    AppLogger.logError(throwable)
                    dismissLoading()
                    true
                }
            ))
    }

    /**
     * Like loadComplexNote, this returns an unsubscribed stream whose side effects run inside
     * loadNote's chain.
     */
    private fun loadPreviousNoteWithTemplate() =
        loadTemplatesAndPreviousUseCase.loadPreviousNoteWithTemplate(appointmentId)
            .subscribeOnIoObserveOnMain()
            .doOnNext { result ->
                complexNoteTemplates = result.templates
                previousNote = result.previousNotes?.first
                previousComplexNote = result.previousNotes?.second

                when (noteType) {
                    NoteType.NEW -> {
                        // A NEW note reuses the template whose id matches the previous structured
                        // note's questionnaire id; with no such template it falls back to a simple
                        // progress note.
                        val template = complexNoteTemplates?.templates?.let { templates ->
                            previousComplexNote?.let { note ->
                                templates.firstOrNull { it.id == note.intakeQuestionnaireId }
                            }
                        }

                        if (template != null) {
                            createNoteForTemplate(template)
                        } else {
                            createSimpleProgressNote()
                        }
                    }
                    NoteType.COMPLEX, NoteType.SIMPLE -> {
                        // Stored notes are turned into cells with no structured note, so the cells
                        // come from noteViewState and the templates only.
                        val items = complexNoteTemplates?.let {
                            complexNoteEditUseCase.convertNoteCells(null, it, noteViewState, previousNote)
                        }

                        items?.let {
                            updateComplexNoteItems(it)
                        }
                    }
                }
            }

    /**
     * Rebuilds the cells from the previous note and moves only the empty-answer baseline; this and
     * setupSoap differ only in the builder they call.
     */
    private fun setupDap() {
        val previousNote = previousNote
        val items = complexNoteEditUseCase.buildDapNoteCells(previousNote)
        updateComplexNoteItems(items)
        emptyAnswersHashcode = calculateCellsHashCode()
    }

    private fun setupSoap() {
        val previousNote = previousNote
        val items = complexNoteEditUseCase.buildSoapNoteCells(previousNote)
        updateComplexNoteItems(items)
        emptyAnswersHashcode = calculateCellsHashCode()
    }

    /**
     * Every cell change in this class passes through here except the draft replacement in
     * loadNote, so the first call fixes the initial baseline.
     */
    private fun updateComplexNoteItems(newItems: List<ComplexNoteCellHolder>) {
        screenState.value = screenState.value?.let {
            it.copy(data = it.data?.copy(items = newItems))
        }

        if (initialHashcode == -1) {
            initialHashcode = calculateCellsHashCode()
        }
    }

    /**
     * A null template or a practice with isStartedSubscription set gives a simple progress note,
     * which uses the template's cells when one is given; otherwise a structured note is created.
     */
    fun createNewNoteTemplate(complexNoteTemplate: ComplexNoteTemplate?) {
        if (complexNoteTemplate == null || preferenceRepository.setting.practiceSettings.isStartedSubscription) {
            createSimpleProgressNote(complexNoteTemplate)
        } else {
            createNoteForTemplate(complexNoteTemplate)
        }
    }

    /**
     * Copies the previous text, marks the note as not structured, takes the previous structured
     * note into complexNote, rebuilds the cells, and resets the initial baseline so the loaded
     * content counts as unmodified.
     */
    fun loadPreviousNote() {
        analyticManager.track(AiDraftNoteStateEvent.LoadPreviousNoteClicked(calculateAiDraftNoteStateForAnalytics()))
        noteViewState.text = previousNote?.text ?: ""
        noteViewState.isStructuredNote = false
        complexNote = ComplexNoteHelper.duplicate(previousComplexNote)

        complexNoteTemplates
            ?.let {
                val items = complexNoteEditUseCase.convertNoteCells(
                    complexNote, it, noteViewState, previousNote
                )
                updateComplexNoteItems(items)
            }

        initialHashcode = calculateCellsHashCode()
    }

    /**
     * Unchanged cells close the screen at once; edited cells ask for confirmation first.
     */
    fun onBackPressed() {
        if (isNoteModified().not()) {
            navigateTo(CloseScreen)
        } else {
            navigateTo(ShowDiscardChangesDialog)
        }
    }

    fun onCloseClick() = navigateTo(CloseScreen)

    fun onCopyAllDraftNoteRequested() {
        analyticManager.track(AiDraftNoteAnalyticEvents.CopyAllDraftNotesClicked)
        // Section bodies are joined with a blank line between them; postValue lets the event reach
        // the screen's observer on the main thread.
        val content = loadedDraftNoteContent.filterIsInstance<DraftNoteSectionHolder>()
            .joinToString(separator = "\n\n") { it.sectionBodyText }
        controlEvents.postValue(ConsumableValue(NoteContent(content)))
    }

    fun onCopyDraftNoteSectionRequested(sectionId: Int) {
        // Nothing is tracked or copied when no draft section has this id.
        val sectionHolder = loadedDraftNoteContent.filterIsInstance<DraftNoteSectionHolder>()
            .firstOrNull { it.id == sectionId }
        sectionHolder?.let {
            analyticManager.track(AiDraftNoteAnalyticEvents.CopySectionClicked(it.sectionHeaderText))
            controlEvents.postValue(ConsumableValue(NoteContent(it.sectionBodyText)))
        }
    }

    fun onDapButtonClick() {
        if (isNoteModified()) {
            // Picks the first template whose name contains DAP, a case-sensitive match; the dialog
            // gets null if there is none.
            val template = complexNoteTemplates?.templates?.firstOrNull { it.name.contains("DAP") }
            navigateTo(ShowTemplateWarningDialog(template))
        } else {
            setupDap()
        }
    }

    fun onDateSelected(itemId: Int?, year: Int, month: Int, dayOfMonth: Int) {
        complexNote?.userAnswers?.find { it.questionId == itemId }
            ?.also {
                // The incoming month starts at zero, so year Y, month 2 and day 5 are stored as
                // Y-3-5 and as 3/5/Y, with no zero padding.
                it.date = "$year-${month + 1}-$dayOfMonth"
                it.freeTextAnswer = "${month + 1}/$dayOfMonth/$year"
            }

        // Worked case: this rebuild uses the templates without a null check, unlike the other
        // rebuilds in this class.
        val items = complexNoteEditUseCase.convertNoteCells(
            complexNote, complexNoteTemplates!!, noteViewState, previousNote
        )
        updateComplexNoteItems(items)
    }

    /**
     * The flag lets the repeated save pass the review check; saveComplexNote runs its other checks
     * again.
     */
    fun onReviewConfirmationReceived() {
        analyticManager.track(AiDraftNoteAnalyticEvents.ReviewAiNoteAlertClicked)
        noteReviewConfirmationReceived = true
        saveComplexNote()
    }

    fun onReviewConfirmationRejected() {
        analyticManager.track(AiDraftNoteAnalyticEvents.BackOnReviewNoteAlertClicked)
    }

    /**
     * The flag lets the repeated save pass the upcoming appointment check.
     */
    fun onSaveForUpcomingAppointmentConfirmationReceived() {
        noteSaveForUpcomingAppointmentConfirmatioReceived = true
        saveComplexNote()
    }

    fun onSoapButtonClick() {
        if (isNoteModified()) {
            // Works like the DAP button, matching template names that contain SOAP instead.
            val template = complexNoteTemplates?.templates?.firstOrNull { it.name.contains("SOAP") }
            navigateTo(ShowTemplateWarningDialog(template))
        } else {
            setupSoap()
        }
    }

    /**
     * With unchanged cells the template is applied at once; otherwise the warning dialog gets the
     * template to apply if the user confirms.
     */
    fun onTemplateClicked(complexNoteTemplate: ComplexNoteTemplate?) {
        if (isNoteModified()) {
            navigateTo(ShowTemplateWarningDialog(complexNoteTemplate))
        } else {
            createNewNoteTemplate(complexNoteTemplate)
        }
    }

    fun onTemplatePresetChanged(preset: TemplatePreset) {
        when (preset) {
            TemplatePreset.DapPreset -> setupDap()
            TemplatePreset.SoapPreset -> setupSoap()
        }
    }

    /**
     * Clears the matched answer and attaches a new empty list before filling it, so a null or
     * empty selection leaves the question unanswered.
     */
    fun parseAnswer(items: List<BottomSheetAnswerItem>?, itemId: Int?) {
        complexNote?.userAnswers?.find { it.questionId == itemId }
            ?.also { answer ->
                answer.freeTextAnswer = ""
                val selectedAnswers = mutableListOf<Answer>().also { answer.answers = it }

                if (items.isNullOrEmpty().not()) {
                    // The first selected item's intake answer text becomes the free text answer,
                    // and each item adds an Answer with its custom text and intake answer id.
                    answer.freeTextAnswer = items!!.first().intakeAnswer.text
                    items.forEach {
                        selectedAnswers.add(Answer(it.customText, answerId = it.intakeAnswer.id))
                    }
                }
            }

        complexNoteTemplates
            ?.let {
                val items = complexNoteEditUseCase.convertNoteCells(
                    complexNote, it, noteViewState, previousNote
                )
                updateComplexNoteItems(items)
            }
    }

    fun saveComplexNote() {
        // With no screen state there is nothing to save and the call returns quietly.
        val screenState = screenState.value ?: return

        val data = screenState.data!!
        val items = data.items
        val lastHolder = items.last()

        // The type of the last cell decides the save path: a trailing simple progress holder means
        // a free-text note.
        when (lastHolder) {
            is NoteSimpleProgressHolder -> {
                if (lastHolder.text.isNullOrBlank()) {
                    // Every cell is marked as an error and republished, so the blank text shows up
                    // as an error on screen.
                    items.forEach { it.isError = true }
                    updateComplexNoteItems(items)
                    showGeneralError(stringProvider.formatStrings(R.string.text_blank_warning))
                    return
                }

                // An AI draft that was loaded but left unchanged has to be confirmed through the
                // review dialog before it can be saved.
                if (isNoteModified().not() && loadedDraftNote != null && noteReviewConfirmationReceived.not()) {
                    analyticManager.track(AiDraftNoteAnalyticEvents.ReviewAiNoteAlertDisplayed)
                    navigateTo(ShowReviewAiNoteDialog)
                    return
                }

                // An appointment that starts after now needs its own confirmation;
                // onSaveForUpcomingAppointmentConfirmationReceived sets the flag and calls save
                // again.
                val isAppointmentStartsAfterNow = appointmentInfoHelper.isStartAfterById(appointmentId, DateTime.now().toDate())
                if (isAppointmentStartsAfterNow && noteSaveForUpcomingAppointmentConfirmatioReceived.not()) {
                    navigateTo(ShowUpcomingAppointmentDialog)
                    return
                }

                // Worked out before the next lines overwrite the text, so a note that had no saved
                // text is reported as created and not as edited.
                val isNewNote = noteViewState.text.isNullOrBlank()
                noteViewState.externalId = 0
                noteViewState.type = NoteViewState.NoteType.Progress
                noteViewState.text = lastHolder.text ?: ""

                saveProgressNoteUseCase
                    .execute(SaveNoteParams(noteViewState, appointmentId, null, lastHolder.text ?: ""))
                    .doOnSubscribe { showLoading() }
                    .doOnTerminate { dismissLoading() }
                    .subscribe(ViewModelGenericSubscriber(
                        this,

                        onNextAction = { _ ->
                            val analyticEvent = if (isNewNote) {
                                // The first flag tells whether an AI draft was loaded into the
                                // cells.
                                NoteAnalyticEvent.NoteCreated(loadedDraftNote != null, true)
                            } else {
                                NoteAnalyticEvent.NoteEditsSaved(loadedDraftNote != null, true)
                            }

                            analyticManager.track(analyticEvent)
                            navigateTo(CloseScreen)
                        },

                        errorMessageProvider = { apiError.getErrorMessage(it) },

                        onErrorAction = { err ->
                            AppLogger.logMessage("Save Complex Note Error: $err")
                            false
                        }
                    ))
            }

            else -> {
                // Validation gets a copy of the cell list; if it fails, loading is dismissed and a
                // general error is shown.
                if (complexNoteEditUseCase.validateNote(complexNote, items.toMutableList()).isValid.not()) {
                    dismissLoading()
                    showGeneralError(stringProvider.formatStrings(R.string.complete_fields_warning))
                    return
                }

                // With no structured note the save stops quietly after passing validation.
                val complexData = complexNote ?: return
                val answer = ComplexNoteAnswer(
                    complexData.intakeQuestionnaireId,
                    complexData.id,
                    complexData.userAnswers,
                    complexData.templateQuestions
                )

                // noteType goes along with the answers, so the request can tell a new note from a
                // stored one.
                complexNoteEditUseCase
                    .sendAnswerRequest(noteType, appointmentId, answer)
                    .subscribeOnIoObserveOnMain()
                    .doOnSubscribe { showLoading() }
                    .doOnTerminate { dismissLoading() }
                    .subscribe(ViewModelGenericSubscriber(
                        this,

                        onNextAction = { navigateTo(CloseScreen) },

                        errorMessageProvider = { apiError.getErrorMessage(it) },

                        onErrorAction = { err ->
                            AppLogger.logMessage("Save Complex Note Error: $err")
                            false
                        }
                    ))
            }
        }
    }

    fun trackTabSelectedAnalytics(selectedTabPosition: Int) {
        // Positions 0 to 2 map to the progress, draft and transcript tabs; any other position
        // sends nothing.
        when (selectedTabPosition) {
            0 -> {
                analyticManager.track(AiDraftNoteAnalyticEvents.ProgressNoteTabClicked(false))
            }
            1 -> {
                analyticManager.track(AiDraftNoteAnalyticEvents.DraftNoteTabClicked(false))
            }
            2 -> {
                analyticManager.track(AiDraftNoteAnalyticEvents.TranscriptTabClicked)
            }
        }
    }

    /**
     * NEW is used for an appointment with no stored note; COMPLEX and SIMPLE come from
     * isStructuredNote.
     */
    enum class NoteType { NEW, COMPLEX, SIMPLE }
}

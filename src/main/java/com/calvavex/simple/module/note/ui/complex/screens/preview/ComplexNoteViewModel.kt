/*
 * Drives the preview screen for one appointment's note by keeping a ComplexNoteScreenData snapshot
 * and publishing each new copy of it. getAppointmentNotes refreshes noteViewState from the fetched
 * note list and then calls loadDraftAndNoteContent. That method first stores any AI draft items
 * and then loads the note content. Structured notes are rebuilt from a templates/note pair, and
 * other notes from noteViewState alone. Click handlers emit navigation and analytics events, and
 * the PDF methods either generate a file to share or export, or call cancel or reset when a PDF is
 * already ready.
 */
package com.calvavex.simple.module.note.ui.complex.screens.preview

import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.ViewModelGenericSubscriber
import com.calvavex.simple.model.User
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.ui.complex.model.ComplexNote
import com.calvavex.simple.module.note.ui.complex.model.ComplexNoteTemplates
import com.calvavex.simple.module.note.ui.complex.screens.edit.LoadDraftNoteUseCase
import note.validation.DraftNoteItemsBuilder
import com.calvavex.simple.module.note.ui.complex.screens.preview.model.ComplexNoteScreenData
import com.calvavex.simple.module.note.ui.complex.screens.preview.model.ComplexNoteStatus
import com.calvavex.simple.module.note.ui.complex.screens.preview.utils.ComplexNoteDataMapper
import com.calvavex.simple.module.note.ui.complex.screens.preview.utils.ComplexNoteStatusProvider
import com.calvavex.simple.module.note.ui.regular.screens.edit.NoteEditPayload
import com.calvavex.simple.module.note.usecases.load.LoadNoteForAppointmentUseCase
import com.calvavex.simple.response.AiGeneratedNoteResponse
import com.calvavex.simple.util.analytic.AnalyticManager
import com.calvavex.simple.util.analytic.event.note.AiDraftNoteAnalyticEvents
import com.calvavex.simple.util.analytic.event.note.AiDraftNoteStateEvent
import com.calvavex.simple.util.stringprovider.StringProvider
import logging.AppLogger
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.jsonapi.subscribeIoObserveMain
import noteargs.LockNoteArgs
import org.kodein.di.DI
import org.kodein.di.instance
import java.io.File

class ComplexNoteViewModel(
    kodein: DI,
    var noteViewState: NoteViewState,
    val appointmentId: Long,
    val clientId: Int?
) : BaseViewModel<ComplexNoteScreenData>(kodein) {

    /**
     * Starts non-null from init, and every later change is a copy of it, so fields that an update
     * leaves alone (such as draftNoteContent) survive each rebuild.
     */
    private var noteScreenData: ComplexNoteScreenData? = null

    private val mapperyHolder: MapperyHolder by kodein.instance()
    private val user: User by kodein.instance()
    private val analyticManager: AnalyticManager by kodein.instance()
    private val stringProvider: StringProvider by kodein.instance()
    private val complexNoteUseCase: ComplexNoteRepository by kodein.instance()
    private val loadDraftNoteUseCase: LoadDraftNoteUseCase by kodein.instance()
    private val draftAiNoteToComplexNoteMapper: DraftNoteItemsBuilder by kodein.instance()
    private val loadComplexNoteUseCase: LoadNoteForAppointmentUseCase by kodein.instance()
    private val complexNoteCellsFactory: ComplexNoteDataMapper by kodein.instance()
    private val complexNoteStatusFactory: ComplexNoteStatusProvider by kodein.instance()

    /**
     * Computed on every read: the sign-and-share text when the default clinician has a
     * supervisorId, otherwise the plain sign text.
     */
    private val lockNoteButtonText: String
        get() = if (user.defaultClinician().supervisorId != null) stringProvider
            .formatStrings(R.string.sign_and_share_note)
        else stringProvider.formatStrings(R.string.sign_note)

    init {
        // Seeds empty data so that the copy calls below have a base, and publishes it so the view
        // has a state before any load finishes.
        noteScreenData = ComplexNoteScreenData(
            emptyList(),
            ComplexNoteStatus("", false, false),
            false,
            "",
            emptyList()
        )
        updateScreenData(noteScreenData)
    }

    /**
     * Each pair is (templates, note), so second is passed as the note and first as the templates.
     * Errors print their stack trace and still propagate downstream.
     */
    private fun loadComplexNote(): Observable<Pair<ComplexNoteTemplates, ComplexNote>> =
        loadComplexNoteUseCase.loadForAppointment(appointmentId)
            .doOnNext { updateScreenState(it?.second, it?.first) }
            .doOnError { it.printStackTrace() }

    /**
     * Non-structured notes skip the repository, and the callable runs only when subscribed,
     * rebuilding the screen with a null note and null templates.
     */
    private fun loadNoteContent() = if (noteViewState.isStructuredNote) {
        loadComplexNote()
    } else {
        Observable.fromCallable {
            updateScreenState(null, null)
        }
    }

    /**
     * The generated PDF is for this appointment and the note's externalId. Loading is shown on
     * subscribe and dismissed on completion, while an error only shows the general failure
     * message.
     */
    private fun loadPdfFile(export: Boolean) {
        complexNoteUseCase.generatePdf(appointmentId, noteViewState.externalId)
            .subscribe(object : Observer<Any> {
                override fun onError(e: Throwable) {
                    showGeneralError(stringProvider.formatStrings(R.string.failed_to_open_pdf_file))
                }

                override fun onComplete() {
                    dismissLoading()
                }

                // Each emitted item is cast to File. The export flag chooses exportPdf over
                // sharePdf.
                override fun onNext(file: Any) {
                    openFile(file as File)
                }

                override fun onSubscribe(d: Disposable) {
                    showLoading()
                }

                private fun openFile(file: File) =
                    if (export) complexNoteUseCase.exportPdf(file) else complexNoteUseCase.sharePdf(file)
            })
    }

    /**
     * Keeps the cached field and the published screen state in step.
     */
    private fun setNoteScreenData(value: ComplexNoteScreenData?) {
        noteScreenData = value
        updateScreenData(value)
    }

    /**
     * Status and the lock button depend only on noteViewState. The button is visible only for an
     * unlocked Progress note, so a locked Progress note or a note of any other type hides it.
     */
    private fun updateScreenState(complex: ComplexNote?, templates: ComplexNoteTemplates?) {
        noteScreenData = noteScreenData?.copy(
            items = complexNoteCellsFactory.map(complex, templates, noteViewState),
            status = complexNoteStatusFactory.buildStatus(noteViewState),
            lockNoteButtonVisible = noteViewState.type == NoteViewState.NoteType.Progress && !noteViewState.locked,
            lockNoteButtonText = lockNoteButtonText
        )
        setNoteScreenData(noteScreenData)
    }

    /**
     * Replaces noteViewState with the converted note whose externalId matches, or keeps it
     * unchanged when none matches, and then starts the draft and content load. Because this
     * happens in doOnNext, it repeats for every emitted list.
     */
    fun getAppointmentNotes() {
        complexNoteUseCase.fetchNote(appointmentId)
            .subscribeIoObserveMain()
            .doOnSubscribe { showLoading() }
            .doOnNext { noteList ->
                noteList.find { it.externalId == noteViewState.externalId }
                    ?.let { note -> noteViewState = mapperyHolder.mappery().convert(note, NoteViewState::class.java) }
                loadDraftAndNoteContent()
            }
            .subscribe(
                ViewModelGenericSubscriber(this,
                    { },
                    { apiError.getErrorMessage(it) },
                    {
                        AppLogger.log("Load Appointment Notes Error: ${it.message}: ${it.cause}")
                        false
                    })
            )
    }

    /**
     * Loading is shown on subscribe and dismissed when the chain terminates. Because
     * onErrorResumeNext sits after flatMap, an error from either the draft load or the content
     * load switches to a fresh content load.
     */
    fun loadDraftAndNoteContent() {
        addDisposable(
            loadDraftNoteUseCase.loadDraftNoteForAppointment(appointmentId)
                .flatMap { draftNote: AiGeneratedNoteResponse.AiGeneratedNote ->
                    val currentScreenData = screenState.value?.data
                    // The draft items are stored before the content load, so the copy made in
                    // updateScreenState keeps them.
                    setNoteScreenData(
                        noteScreenData?.copy(
                            draftNoteContent = draftAiNoteToComplexNoteMapper.buildDraftItems(draftNote)
                        )
                    )
                    loadNoteContent()
                }
                // Without a draft the note content is still loaded
                .onErrorResumeNext(loadNoteContent())
                .subscribeIoObserveMain()
                .doOnTerminate { dismissLoading() }
                .doOnSubscribe { showLoading() }
                .subscribe()
        )
    }

    fun onEditNoteClick() {
        val payload = NoteEditPayload(noteViewState, appointmentId, clientId)
        // The analytics event is tracked only when a draft is available, while navigation to the
        // editor always happens.
        if (noteViewState.isDraftNoteAvailable) analyticManager.track(AiDraftNoteStateEvent
            .EditNoteClicked(AiDraftNoteAnalyticEvents.AiDraftNoteState.AI_DRAFT_NOTE_AVAILABLE)
        )
        navigateTo(EditNoteNavigation(payload))
    }

    fun onHomeClick() = navigateTo(CloseNavigation)

    fun onLockNoteClick() {
        if (noteViewState.isDraftNoteAvailable) analyticManager.track(AiDraftNoteAnalyticEvents.SignNoteClicked)
        // A missing clientId is passed as 0.
        navigateTo(LockNoteNavigation(LockNoteArgs(noteViewState, clientId ?: 0, appointmentId)))
    }

    fun onOpenMenuClick() = navigateTo(OpenMenuNavigation)

    /**
     * When a PDF is ready this cancels it instead of opening it. Otherwise it generates a PDF and
     * shares it.
     */
    fun openPdf() = if (complexNoteUseCase.isPdfReady()) complexNoteUseCase.cancelPdf()
    else loadPdfFile(false)

    /**
     * When a PDF is ready this resets it. Otherwise it generates a PDF and exports it.
     */
    fun printPdf() = if (complexNoteUseCase.isPdfReady()) complexNoteUseCase.resetPdf()
    else loadPdfFile(true)

    /**
     * Tab positions 0, 1 and 2 map to the progress, draft and transcript events. Any other
     * position does nothing.
     */
    fun trackTabSelectedAnalytics(selectedTabPosition: Int) = when (selectedTabPosition) {
        0 -> analyticManager.track(AiDraftNoteAnalyticEvents.ProgressNoteTabClicked(true))
        1 -> analyticManager.track(AiDraftNoteAnalyticEvents.DraftNoteTabClicked(true))
        2 -> analyticManager.track(AiDraftNoteAnalyticEvents.TranscriptTabClicked)
        else -> Unit
    }
}

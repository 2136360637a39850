/*
 * Runs the note edit screen: onCreate takes the ids from the payload, onBackClick decides whether
 * leaving needs a discard prompt, and saveNote stores the note. Saving first asks for confirmation
 * when the helper reports that the linked appointment starts after now, until the confirmation
 * flag is set. After that it runs the use case, converts the result to NoteViewState, tracks an
 * analytics event and posts a close-with-result action through navigationLiveData.
 */
package com.calvavex.simple.module.note.ui.regular.screens.edit

import appointment.status.AppointmentStatusHelper
import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.ViewModelGenericSubscriber
import com.calvavex.simple.model.converter.base.MapperyHolder
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.model.SaveNoteParams
import com.calvavex.simple.util.ConsumableValue
import com.calvavex.simple.util.analytic.AnalyticsManager
import com.calvavex.simple.util.analytic.event.note.NoteAnalyticEvent
import com.calvavex.simple.util.stringprovider.StringResources
import note.SaveNoteUseCase
import org.joda.time.DateTime
import org.kodein.di.DI
import org.kodein.di.instance

class NoteEditViewModel(kodein: DI) : BaseViewModel<Unit>(kodein) {

    sealed class NavigationAction : BaseViewModel.Destination {
        data class CloseWithResult(val note: NoteViewState) : NavigationAction()
        object UpcomingAppointmentConfirmation : BaseViewModel.Destination
        object DiscardConfirmation : NavigationAction()
    }

    private val useCase: SaveNoteUseCase by kodein.instance()
    private val stringProvider: StringResources by kodein.instance()
    private val mapperyHolder: MapperyHolder by kodein.instance()
    internal val analyticManager: AnalyticsManager by kodein.instance()
    private val appointmentInfoHelper: AppointmentStatusHelper by kodein.instance()

    /**
     * Both ids start at -1 until onCreate replaces them with the payload values, which may be
     * null.
     */
    private var appointmentId: Long? = -1
    private var clientId: Int? = -1
    /**
     * Set once the user confirms saving for an upcoming appointment and never cleared here, so
     * later saves skip the prompt.
     */
    private var saveForUpcomingAppointmentConfirmationReceived = false

    internal fun closeWithResult(note: NoteViewState) {
        navigationLiveData.postValue(ConsumableValue(NavigationAction.CloseWithResult(note)))
    }

    /**
     * Uses the updating text when the note already has a positive externalId, otherwise the
     * creating text, each filled with the note label.
     */
    private fun loadingMessage(note: NoteViewState): String =
        stringProvider.getString(
            if (note.externalId > 0) R.string.updating_object else R.string.creating_object,
            stringProvider.getString(R.string.edit_note_note)
        )

    fun onBackClick(currentNoteText: String, noteViewState: NoteViewState) {
        // Prompts only when the text changed and the change is not an empty field over null stored
        // text; e.g. null stored text with empty input closes directly.
        if (currentNoteText != noteViewState.text && (noteViewState.text != null || currentNoteText.isNotEmpty())) {
            navigationLiveData.postValue(ConsumableValue(NavigationAction.DiscardConfirmation))
        } else {
            closeWithResult(noteViewState)
        }
    }

    fun onCreate(payloadBundle: NoteEditPayload) {
        screenState.value = BaseViewModel.ScreenState(Unit, null, null)
        appointmentId = payloadBundle.appointmentId
        clientId = payloadBundle.clientId
    }

    fun onSaveForUpcomingAppointmentConfirmationReceived() {
        saveForUpcomingAppointmentConfirmationReceived = true
    }

    fun saveNote(note: NoteViewState, currentText: String) {
        val now = DateTime.now().toDate()
        // A null appointmentId is passed to the helper as -1.
        if (appointmentInfoHelper.isStartAfterById(appointmentId ?: -1L, now)
            && !saveForUpcomingAppointmentConfirmationReceived
        ) {
            navigateTo(NavigationAction.UpcomingAppointmentConfirmation)
        } else {
            // take(1) keeps only the first result; loading shows on subscribe and is dismissed on
            // terminate.
            useCase.execute(SaveNoteParams(note, appointmentId, clientId, currentText))
                .doOnSubscribe { showLoading(loadingMessage(note)) }
                .doOnTerminate { dismissLoading() }
                .take(1)
                .map { mapperyHolder.mappery().convert(it, NoteViewState::class.java) }
                .subscribe(ViewModelGenericSubscriber(this, {
                    when {
                        // The check uses the note as passed in: existing text counts as an edit,
                        // otherwise as a creation.
                        !note.text.isNullOrBlank() -> {
                            analyticManager.track(
                                NoteAnalyticEvent.NoteEditsSaved(
                                    note.isDraftNoteAvailable,
                                    false
                                )
                            )
                        }
                        else -> {
                            analyticManager.track(NoteAnalyticEvent.NoteCreated(note.isDraftNoteAvailable, false))
                        }
                    }
                    // Falls back to the original note if the converted result is not a
                    // NoteViewState.
                    closeWithResult(it as? NoteViewState ?: note)
                }, { error: Throwable? -> apiError.getErrorMessage(error) }))
        }
    }

}

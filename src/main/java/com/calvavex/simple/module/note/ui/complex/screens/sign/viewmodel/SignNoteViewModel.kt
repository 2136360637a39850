/*
 * Drives the note-signing screen. onCreate builds one SignNoteScreenInfo from the injected user
 * and the note's signature overview. signNote requests the signature, tracks an analytics event
 * and closes with success. Whether the default clinician has a supervisorId picks the sharing or
 * locking wording, the sign-type text and the event type.
 */
package com.calvavex.simple.module.note.ui.complex.screens.sign.viewmodel

import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.ViewModelGenericSubscriber
import com.calvavex.simple.model.User
import com.calvavex.simple.module.note.model.NoteViewState
import com.calvavex.simple.module.note.ui.complex.screens.sign.SignNoteApiRepository
import com.calvavex.simple.module.note.ui.complex.screens.sign.model.SignNoteScreenInfo
import com.calvavex.simple.util.ConsumableValue
import com.calvavex.simple.util.DateFormats
import com.calvavex.simple.util.analytic.AnalyticManager
import com.calvavex.simple.util.analytic.event.note.AiDraftNoteAnalyticEvents
import com.calvavex.simple.util.analytic.event.note.AiDraftNoteStateEvent
import com.calvavex.simple.util.stringprovider.StringProvider
import org.kodein.di.DI
import org.kodein.di.instance
import java.util.Date

class SignNoteViewModel(
    kodein: DI,
    private val noteViewState: NoteViewState,
    private val clientId: Int?
): BaseViewModel<SignNoteScreenInfo>(kodein) {
    /**
     * Kodein resolves these lazily on first use, so the container must bind each type before
     * onCreate or signNote runs.
     */
    private val stringProvider by kodein.instance<StringProvider>()
    private val user by kodein.instance<User>()
    private val useCase by kodein.instance<SignNoteApiRepository>()
    private val analyticManager by kodein.instance<AnalyticManager>()

    /**
     * The flag is true only after a successful sign and false when the user navigates back.
     */
    private fun closeScreen(successResult: Boolean) {
        navigationLiveData.value = ConsumableValue(CloseScreen(successResult))
    }

    private fun createClinicianPermissions(): String {
        // Order matters: a supervisorId wins even when unlock is true, giving
        // signing_sharing_explanation. Only unlock == true gives locking_explanation. A missing
        // overview or missing permissions falls through to permanent locking.
        val clinicianPermissionsStringRes =  when {
            user.defaultClinician().supervisorId != null -> {
                R.string.signing_sharing_explanation
            }
            noteViewState.noteSignatureOverview?.permissions?.unlock == true -> {
                R.string.locking_explanation
            }
            else -> {
                R.string.permanent_locking_explanation
            }
        }

        return stringProvider.formatStrings(clinicianPermissionsStringRes)
    }

    private fun createLicenseDescription(): String {
        // A null overview, signature or licenses, or an empty licenses string, all select
        // no_license_description.
        val licenseDescriptionStringRes = if (noteViewState.noteSignatureOverview?.potentialSignature?.licenses?.isNotEmpty() == true) {
            R.string.change_license_description
        } else {
            R.string.no_license_description
        }

        return stringProvider.formatStrings(licenseDescriptionStringRes)
    }

    private fun createPreviewText(): String {
        val userName = createUserName()
        // Takes the current time on each call, so the preview shows when the screen was built, not
        // when the note is signed.
        val noteSignDateFormatted = DateFormats.longMonthDayTimeFormat.format(Date())

        // The template is chosen only by whether licenses is null: the license template takes
        // name, licenses and date, and the plain one takes name and date.
        return noteViewState.noteSignatureOverview?.potentialSignature?.licenses?.let { licenses ->
            stringProvider.formatStrings(R.string.signature_description_license, userName, licenses, noteSignDateFormatted)
        } ?: stringProvider.formatStrings(R.string.signature_description, userName, noteSignDateFormatted)
    }

    private fun createSignType(): String {
        return if (user.defaultClinician().supervisorId != null) {
            stringProvider.formatStrings(R.string.sign_and_share)
        } else {
            stringProvider.formatStrings(R.string.sign_and_lock)
        }
    }

    private fun createUserName(): String {
        return noteViewState.noteSignatureOverview?.potentialSignature?.name ?: user.fullName
    }

    fun onCreate() {
        // A null licenses value is shown as the none_added text.
        screenState.value = BaseViewModel.ScreenState(
            SignNoteScreenInfo(
                userName = createUserName(),
                licenses = noteViewState.noteSignatureOverview?.potentialSignature?.licenses ?: stringProvider.formatStrings(R.string.none_added),
                licenseDescription = createLicenseDescription(),
                previewText = createPreviewText(),
                lockDescription = createClinicianPermissions(),
                signTypeText = createSignType()
            ),
            null,
            null
        )
    }

    fun onNavigationClick() {
        closeScreen(false)
    }

    /**
     * take(1) handles only the first emission, so one response gives a single event and close. On
     * error the message falls back to empty when the throwable or its message is null.
     */
    fun signNote() {
        useCase.fetchSignature(clientId, noteViewState.externalId)
            .doOnSubscribe { showLoading(stringProvider.formatStrings(R.string.updating_object, "")) }
            .take(1)
            .subscribe(
                ViewModelGenericSubscriber(viewModel = this, onNextAction = { note ->
                    val draftNoteState = if (noteViewState.isDraftNoteAvailable) {
                        // When a draft note was available, the event reports it as deleted;
                        // otherwise the draft state is null.
                        AiDraftNoteAnalyticEvents.AiDraftNoteState.AI_NOTE_DELETED
                    } else {
                        null
                    }
                    val stateEvent = when {
                        // This is the same supervisor check as createSignType, so the tracked
                        // event matches the shown sign-type text.
                        user.defaultClinician().supervisorId != null -> {
                            AiDraftNoteStateEvent.ProgressNoteSignedAndShared(draftNoteState)
                        }
                        else -> {
                            AiDraftNoteStateEvent.ProgressNoteSignedAndLocked(draftNoteState)
                        }
                    }

                    analyticManager.track(stateEvent)
                    closeScreen(true)
                }, errorMessageProvider = {
                    stringProvider.formatStrings(R.string.failed_lock_note, it?.message.orEmpty())
                })
            )
    }
}

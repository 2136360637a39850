/*
 * Drives the note taker screen from the recorder's state. startRecording picks a file for the
 * appointment and starts the recorder. Each state the recorder emits is mapped in getScreenData to
 * a screen RecordingState, tracked in analytics and written to currentScreenData, whose setter
 * pushes it to the screen. User actions pause, resume or stop the recorder, and finishing either
 * schedules an upload of the file or deletes it.
 */
package com.calvavex.simple.module.appointment.notetaker

import analytics.NoteTakerEvent
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.module.appointment.notetaker.NoteTakerAudioRecorderUseCase.AudioRecordingState
import com.calvavex.simple.module.appointment.notetaker.model.NoteTakerScreenData
import com.calvavex.simple.module.appointment.notetaker.model.NoteTakerScreenData.RecordingState
import com.calvavex.simple.util.FilesDelegate
import com.calvavex.simple.util.analytic.AnalyticsManager
import java.io.File
import org.kodein.di.DI
import org.kodein.di.instance

class NoteTakerViewModel(kodein: DI) : BaseViewModel<NoteTakerScreenData>(kodein) {

  private val filesDelegate: FilesDelegate by kodein.instance()
  private val audioRecorderUseCase: NoteTakerAudioRecorderUseCase by kodein.instance()
  private val scheduleUploadWorkUseCase: NoteTakerScheduleAudioRecordingUploadUseCase by kodein.instance()
  private val analyticManager: AnalyticsManager by kodein.instance()

  private var recordingFile: File? = null
  /**
   * -1 marks that no appointment has been started, so the first startRecording call always passes
   * the id check.
   */
  private var appointmentId = -1L
  private var recordingStarted = false
  private var currentScreenData: NoteTakerScreenData =
    NoteTakerScreenData(
      recordingState = RecordingState.ReadyForRecording
    )
      /**
       * Every assignment, including copies, is forwarded to updateScreenData, so the screen sees
       * each change.
       */
      private set(value) {
        field = value
        updateScreenData(value)
      }

  val amplitudesFlow = audioRecorderUseCase.amplitudeSubject

  init {
    // The lambda reads currentScreenData at emission time, so each mapping builds on the latest
    // data, including the client name set in startRecording.
    addDisposable(
      audioRecorderUseCase.stateSubject
        .subscribe { getScreenData(it, currentScreenData) }
    )
  }

  private fun getScreenData(
    audioState: AudioRecordingState,
    currentState: NoteTakerScreenData
  ) {
    val recordingState = when (audioState) {
      is AudioRecordingState.PausedState -> {
        analyticManager.track(NoteTakerEvent.RecordingPaused)
        RecordingState.RecordingPaused
      }

      is AudioRecordingState.RecordingState -> {
        // started separates the first start from a resume: the first gives
        // RecordingInProgress(true), sets recordingStarted and sends the back action; a resume
        // gives RecordingInProgress(false).
        if (audioState.started) {
          analyticManager.track(NoteTakerEvent.RecordingStarted)
          recordingStarted = true
          sendControlEvent(NoteTakerBackAction.INSTANCE)
        } else {
          analyticManager.track(NoteTakerEvent.RecordingResumed)
        }
        RecordingState.RecordingInProgress(audioState.started)
      }

      is AudioRecordingState.StoppedState -> {
        RecordingState.RecordingEnded
      }

      is AudioRecordingState.ErrorState -> {
        sendControlEvent(NoteTakerErrorEvent(audioState.error))
        RecordingState.RecordingFailed(audioState.error)
      }
    }

    // copy keeps every other field, such as the client name, and replaces only the recording
    // state.
    currentScreenData = currentState.copy(
      recordingState = recordingState
    )
  }

  fun onActionClicked() {
    // The action button toggles between pause and resume; in any other state it does nothing.
    when (currentScreenData.recordingState) {
      is RecordingState.RecordingInProgress -> audioRecorderUseCase.pause()
      is RecordingState.RecordingPaused -> audioRecorderUseCase.resume()
      else -> Unit
    }
  }

  fun onRequestFinishRecording() {
    // Before the recorder reports its first start, a finish request is ignored.
    if (recordingStarted) {
      navigateTo(NoteTakerCancelAction.INSTANCE)
    }
  }

  fun onDiscardRecordingCanceled() {
    analyticManager.track(NoteTakerEvent.DiscardCanceled)
  }

  fun onDiscardRecordingConfirmed() {
    analyticManager.track(NoteTakerEvent.DiscardConfirmed)
    finishRecording(false)
    navigateTo(NoteTakerSaveAction.INSTANCE)
  }

  /**
   * The recorder is stopped before the file is uploaded or deleted. If startRecording never ran,
   * recordingFile is null and only the stop and navigation happen.
   */
  fun finishRecording(needUploadFileForProcessing: Boolean) {
    audioRecorderUseCase.stop()
    recordingFile?.let {
      if (needUploadFileForProcessing) {
        analyticManager.track(NoteTakerEvent.RecordingFinished)
        scheduleUploadWorkUseCase.enqueueUpload(appointmentId, it.absolutePath)
      } else {
        filesDelegate.deleteFile(it.absolutePath)
      }
    }
    navigateTo(NoteTakerSaveAction.INSTANCE)
  }

  fun startRecording(appointmentId: Long, clientDisplayName: String) {
    // Example: after startRecording(42), a repeat call with 42 is ignored, and once the started
    // state arrives any other id is ignored too.
    if (appointmentId != this.appointmentId && !recordingStarted) {
      this.appointmentId = appointmentId

      val recordingFile = filesDelegate.getFile(filesDelegate.recordingFileName(appointmentId))
      audioRecorderUseCase.start(recordingFile)

      currentScreenData = currentScreenData.copy(appointmentClientDisplayName = clientDisplayName)
      this.recordingFile = recordingFile
    }
  }
}

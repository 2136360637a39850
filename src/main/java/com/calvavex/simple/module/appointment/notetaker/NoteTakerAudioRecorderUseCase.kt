/*
 * Records microphone audio into an MPEG-4 file and reports what happens through two hot subjects,
 * one for recorder state changes and one for amplitude samples. start builds and prepares a
 * MediaRecorder, then begins a 100 ms polling loop that publishes maxAmplitude only while the
 * recording flag is set. pause and resume toggle that flag, and stop ends the recorder and the
 * polling. The recorder and flag are shared between the caller's thread and the io-scheduler
 * polling callback. Calls after a failed start, or before any start, find a null recorder and do
 * nothing to it.
 */
package com.calvavex.simple.module.appointment.notetaker

import android.media.MediaRecorder
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import timber.log.Timber

class NoteTakerAudioRecorderUseCase {

  private var recorder: MediaRecorder? = null

  /**
   * Gates amplitude polling; pause and stop clear it so a paused or stopped recorder is not
   * queried.
   */
  private var recording = false

  /**
   * PublishSubject keeps no history, so subscribers see only states emitted after they subscribe.
   */
  val stateSubject = PublishSubject.create<AudioRecordingState>()
  val amplitudeSubject = PublishSubject.create<Int>()

  private val disposables = CompositeDisposable()

  fun start(outputFile: File) {
    recorder = MediaRecorder()
    with(recorder) {
      this?.setAudioSamplingRate(44100)
      this?.setAudioSource(MediaRecorder.AudioSource.MIC)
      this?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
      this?.setOutputFile(outputFile)
      this?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
    }

    try {
      recorder?.prepare()
    } catch (e: IOException) {
      Timber.tag("AudioRecorderUseCase").e("prepare() failed with error $e")
      stateSubject.onNext(AudioRecordingState.ErrorState(e))
      // A recorder that failed to prepare cannot be started
      recorder?.release()
      recorder = null
      return
    }
    recorder?.start()
    recording = true
    // true marks a fresh start, while resume emits RecordingState(false), so observers can tell
    // the two apart.
    stateSubject.onNext(AudioRecordingState.RecordingState(true))
    startAmplitudeQuerying()
  }

  fun stop() {
    try {
      // On IllegalStateException the error is emitted instead of StoppedState, and the recorder is
      // still released below either way.
      recorder?.stop()
      stateSubject.onNext(AudioRecordingState.StoppedState)
      disposables.dispose()
    } catch (e: IllegalStateException) {
      stateSubject.onNext(AudioRecordingState.ErrorState(e))
    }
    recording = false
    recorder?.release()
    recorder = null
  }

  fun pause() {
    try {
      recorder?.pause()
      recording = false
      stateSubject.onNext(AudioRecordingState.PausedState)
    } catch (e: IllegalStateException) {
      stateSubject.onNext(AudioRecordingState.ErrorState(e))
    }
  }

  fun resume() {
    try {
      recorder?.resume()
      recording = true
      stateSubject.onNext(AudioRecordingState.RecordingState(false))
    } catch (e: IllegalStateException) {
      stateSubject.onNext(AudioRecordingState.ErrorState(e))
    }
  }

  private fun startAmplitudeQuerying() {
    // Ticks every 100 ms, so about ten amplitude values per second reach amplitudeSubject while
    // recording.
    val amplitudeQuerying = Flowable.interval(100, TimeUnit.MILLISECONDS)
      .observeOn(Schedulers.io())
      .subscribe {
        if (recording) {
          recorder?.maxAmplitude?.run { amplitudeSubject.onNext(this) }
        }
      }
    disposables.add(amplitudeQuerying)
  }

  sealed interface AudioRecordingState {

    class RecordingState(val started: Boolean) : AudioRecordingState
    object PausedState : AudioRecordingState
    object StoppedState : AudioRecordingState
    class ErrorState(val error: Exception) : AudioRecordingState
  }
}

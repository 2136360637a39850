/*
 * Runs a recording screen by sending user actions to the view model and drawing the screen data it
 * pushes back. On start, the parcelled arguments are read and recording is requested. Each state
 * update sets the main button's label or icon and the visualizer. It also starts or stops an
 * elapsed-time timer and an amplitude subscription, both held in one CompositeDisposable.
 * Navigation events show a discard dialog, or stop the mic foreground service and finish. Back
 * presses and the toolbar home button only ask the view model to finish, so it decides what
 * happens next.
 */
package com.calvavex.simple.module.appointment.notetaker

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.calvavex.simple.R
import com.calvavex.simple.base.viewmodel.BaseViewModel
import com.calvavex.simple.base.viewmodel.BaseViewModelActivity
import com.calvavex.simple.base.viewmodel.KodeinViewModelFactory
import com.calvavex.simple.module.appointment.notetaker.model.NoteTakerScreenData
import com.calvavex.simple.service.MicForegroundService
import app.binding.NoteTakerActivityBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalTime
import org.joda.time.Seconds
import org.kodein.di.DI

class NoteTakerActivity : BaseViewModelActivity<NoteTakerScreenData, NoteTakerViewModel>() {

  @VisibleForTesting
  lateinit var binding: NoteTakerActivityBinding

  override val viewModel: NoteTakerViewModel by viewModels { KodeinViewModelFactory(kodein) }

  override fun kodeinModuleBuilder(): DI.Builder.() -> Unit =  {
    import(noteTakerModule())
  }

  private val disposables = CompositeDisposable()

  /**
   * Wall-clock origin of the elapsed-time display; it is moved forward after each pause so that
   * paused time is not counted.
   */
  private var recordStartTime = LocalTime()
  /**
   * Set when a pause starts and read on the next resume to measure how long the pause lasted.
   */
  private var pauseStartTime = LocalTime()

  override fun displayData(data: NoteTakerScreenData?) {
    data ?: return
    when (data.recordingState) {
      is NoteTakerScreenData.RecordingState.ReadyForRecording -> binding.noteAction.text = getString(R.string.start_recording)
      is NoteTakerScreenData.RecordingState.RecordingPaused -> binding.noteAction.text = getString(R.string.resume_recording)
      else -> binding.noteAction.text = ""
    }
    // The label is empty for every state except ready and paused, so the pause icon shows while
    // recording and also after a failure or an end.
    if (binding.noteAction.text.isEmpty()) {
      binding.noteAction.setIconResource(R.drawable.vd_pause_24)
    } else {
      binding.noteAction.icon = null
    }
    when(data.recordingState) {
      is NoteTakerScreenData.RecordingState.RecordingFailed -> {
        binding.noteAction.isEnabled = false
        binding.secondaryAction.isEnabled = false
      }
      is NoteTakerScreenData.RecordingState.ReadyForRecording -> binding.audioVisualizer.isRecordRunning = false
      is NoteTakerScreenData.RecordingState.RecordingInProgress -> {
        binding.audioVisualizer.isRecordRunning = true
        binding.secondaryAction.visibility = View.GONE
        if (data.recordingState.isInitialStart) {
          recordStartTime = LocalTime.now()
        } else {
          // Shift the start by the paused time so the timer only counts recording time
          val pauseEndTime = LocalTime.now()
          // Example: recording starts at 10:00:00, pauses at 10:01:00 and resumes at 10:03:00.
          // That is 120 seconds paused, so the start moves to 10:02:00 and the timer resumes at
          // 0:01:00.
          val secondsPaused = Seconds.secondsBetween(pauseStartTime, pauseEndTime)
          recordStartTime = recordStartTime.plus(secondsPaused)
        }
        // Both subscriptions are created again on every resume, because a pause clears them.
        observeAmplitudes()
        startTimer()
      }
      is NoteTakerScreenData.RecordingState.RecordingPaused -> {
        binding.audioVisualizer.isRecordRunning = false
        binding.secondaryAction.visibility = View.VISIBLE
        pauseTimer()
      }
      is NoteTakerScreenData.RecordingState.RecordingEnded -> Unit
    }

    binding.toolbar.toolbar.title = data.appointmentClientDisplayName
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = NoteTakerActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    subscribeEvent(viewModel.navigationLiveData) { handleNavigationEvent(it) }
    subscribeEvent(viewModel.controlEvents) { handleControlEvent(it) }
    binding.noteAction.setOnClickListener { viewModel.onActionClicked() }
    binding.secondaryAction.setOnClickListener { viewModel.finishRecording(true) }
    setupToolbar()

    // The back press does not finish the activity itself; finishing happens only through the view
    // model's later navigation event.
    onBackPressedDispatcher.addCallback(this) {
      viewModel.onRequestFinishRecording()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Clearing disposes the timer and the amplitude subscription so they stop updating views after
    // destruction.
    disposables.clear()
    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      viewModel.onRequestFinishRecording()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onStart() {
    super.onStart()
    // This runs on every start, not only the first, so recording is requested again each time the
    // activity returns to the foreground.
    startRecordingFromArgs()
  }

  @VisibleForTesting
  fun handleControlEvent(event: BaseViewModel.ControlEvent) {
    when (event) {
      is NoteTakerBackAction -> {
        // ContextCompat picks the foreground-service start call on platform versions that require
        // it.
        ContextCompat.startForegroundService(
          this,
          Intent(this, MicForegroundService::class.java),
        )
      }
      is NoteTakerErrorEvent -> {
        Toast.makeText(this, event.error.message, Toast.LENGTH_LONG).show()
      }
    }
  }

  @VisibleForTesting
  fun handleNavigationEvent(navigationEvent: BaseViewModel.Destination) {
    when (navigationEvent) {
      NoteTakerCancelAction.INSTANCE -> showDiscardDialog()
      NoteTakerSaveAction.INSTANCE -> {
        // The service is stopped before finishing so microphone capture does not outlive a saved
        // recording.
        stopService(Intent(this, MicForegroundService::class.java))
        finish()
      }
    }
  }

  @VisibleForTesting
  fun pauseTimer() {
    pauseStartTime = LocalTime.now()
    // Both subscriptions share this container, so one clear stops both the timer and the
    // visualizer feed.
    disposables.clear()
  }

  private fun setupToolbar() {
    setSupportActionBar(binding.toolbar.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
  }

  @VisibleForTesting
  fun showDiscardDialog() {
    AlertDialog.Builder(this)
      .setTitle(R.string.discard_recording_title)
      .setMessage(R.string.discard_recording_message)
      .setNegativeButton(R.string.cancel) { _, _ -> viewModel.onDiscardRecordingCanceled() }
      .setPositiveButton(R.string.discard) { _, _ -> viewModel.onDiscardRecordingConfirmed() }
      .setCancelable(false)
      .show()
  }

  @VisibleForTesting
  fun startRecordingFromArgs() {
    // error throws IllegalStateException when the activity was launched without these arguments.
    val args = args<NoteTakerArgs>() ?: error("Cannot start recording without associated appointment id")

    val appointmentId = args.appointmentId
    val clientName = args<NoteTakerArgs>()?.clientDisplayName

    checkNotNull(clientName) { "Need to provide client name for display" }
    viewModel.startRecording(appointmentId,clientName)
  }

  @VisibleForTesting
  fun observeAmplitudes() {
    val disposable = viewModel.amplitudesFlow.subscribe { binding.audioVisualizer.addAmplitude(it) }
    disposables.add(disposable)
  }

  @VisibleForTesting
  fun startTimer() {
    // interval emits on a background scheduler and first fires after one second, so the display
    // changes only after that delay. The results are moved to the main thread before touching
    // views.
    disposables.add(Observable.interval(1L, TimeUnit.SECONDS)
      .map { LocalTime.now() }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        val seconds = Seconds.secondsBetween(recordStartTime, it).seconds
        // Example: 3725 seconds gives hh=1, mm=2 and ss=5, which is shown as "1:02:05".
        val hh = seconds / 3600
        val mm = seconds % 3600 / 60
        val ss = seconds % 60
        binding.timer.text = String.format(Locale.getDefault(), "%d:%02d:%02d", hh, mm, ss)
      })
  }

  /**
   * Parcelize generates the Parcelable code that lets these arguments travel inside an Intent.
   */
  @Parcelize
  class NoteTakerArgs(val appointmentId: Long, val clientDisplayName: String) : Parcelable
}

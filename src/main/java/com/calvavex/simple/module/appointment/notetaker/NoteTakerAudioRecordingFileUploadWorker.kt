/*
 * Background WorkManager job that uploads one saved audio recording for an appointment and deletes
 * the local file after success. createWork reads the appointment id and file path from input data,
 * wraps the file as a multipart form part of type audio/mp4, and sends it through the injected
 * API. A successful upload tracks an analytics event and yields Result.success. Any error,
 * including missing input, is printed and turned into Result.failure, which keeps the file. The
 * API, file helper and analytics come from the Kodein container nearest the application context.
 */
package com.calvavex.simple.module.appointment.notetaker

import analytics.NoteTakerEvent
import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.calvavex.simple.network.api.frontend.FrontendApiManager
import com.calvavex.simple.util.FilesDelegate
import com.calvavex.simple.util.analytic.AnalyticsManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.kodein.di.DI
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class NoteTakerAudioRecordingFileUploadWorker(
  applicationContext: Context,
  workerParameters: WorkerParameters
) : RxWorker(applicationContext, workerParameters) {

  val di: DI by closestDI(applicationContext)
  private val api: FrontendApiManager by di.instance()
  private val filesDelegate: FilesDelegate by di.instance()
  private val analyticManager: AnalyticsManager by di.instance()

  data class Payload(
    val appointmentId: Long,
    val filepath: String,
  )

  private fun readPayload(emitter: ObservableEmitter<Payload>) {
    val appointmentId = inputData.getLong(KEY_APPOINTMENT_ID, -1)
    // -1 is the default getLong returns for an absent key, so it marks a missing id.
    if (appointmentId == -1L) {
      emitter.onError(Throwable())
      return
    }

    val filepath = inputData.getString(KEY_AUDIO_RECORDING_PATH)
    if (filepath == null) {
      emitter.onError(Throwable())
      return
    }

    val payload = Payload(appointmentId, filepath)
    emitter.onNext(payload)
  }

  override fun createWork(): Single<Result> {
    // readPayload emits at most one payload and never completes, and firstOrError turns the first
    // result into the worker's Single.
    return Observable.create<Payload> { readPayload(it) }
      .flatMap { payload ->
        val recording = File(payload.filepath)
        val mediaType = "audio/mp4".toMediaTypeOrNull()
        val requestBody = recording.asRequestBody(mediaType)
        // The form field is named "file" and carries the local file's name as its filename.
        val part = MultipartBody.Part.createFormData("file", recording.name, requestBody)

        return@flatMap api.uploadAppointmentRecording(payload.appointmentId, part)
      }
      .map {
        analyticManager.track(NoteTakerEvent.RecordingUploaded)
        Result.success()
      }
      .doOnError { it.printStackTrace() }
      .onErrorReturn { Result.failure() }
      .doAfterNext { result ->
        if (result !is Result.Success) return@doAfterNext
        // Runs after onErrorReturn and only for Success, so a failed upload leaves the recording
        // on disk.
        inputData.getString(KEY_AUDIO_RECORDING_PATH)?.run {
          filesDelegate.deleteFile(this)
        }
      }
      .firstOrError()
  }

  companion object {
    const val KEY_APPOINTMENT_ID = "appointment_id"
    const val KEY_AUDIO_RECORDING_PATH = "audio_recording_path"
  }
}

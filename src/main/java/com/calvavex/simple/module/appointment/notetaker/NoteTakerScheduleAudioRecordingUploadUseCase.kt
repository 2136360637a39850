/*
 * Schedules a one-time background upload of a finished audio recording through WorkManager.
 * enqueueUpload puts the file path and appointment id into the request's input data under string
 * keys, and WorkManager hands that data to the named worker class when it runs.
 */
package com.calvavex.simple.module.appointment.notetaker

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.workDataOf

class NoteTakerScheduleAudioRecordingUploadUseCase(
  private val applicationContext: Context
) {
  fun enqueueUpload(appointmentId: Long, filePath: String) {
    // Asks for expedited execution, but if the app's expedited quota is used up the request runs
    // as ordinary work instead of failing.
    val uploadWorkRequest: WorkRequest =
      OneTimeWorkRequest
        .Builder(NoteTakerAudioRecordingFileUploadWorker::class.java)
        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        .setInputData(
          workDataOf(
            "audio_recording_path" to filePath,
            "appointment_id" to appointmentId
          )
        )
        .build()

    WorkManager
      .getInstance(applicationContext)
      .enqueue(uploadWorkRequest)
  }
}

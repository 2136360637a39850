/*
 * Records from the details of appointment 2 through NoteTakerActivity and the microphone
 * foreground service. WorkManager then runs the upload worker against the test backend. A second
 * case enqueues an upload that the server refuses. WorkManager is set up by hand, and the test
 * writes the recording file itself. The first case uses the shared instance. The second installs
 * its own delegate and clears it in finally, so later tests are not affected.
 */
package com.calvavex.simple.module.appointment.notetaker

import android.Manifest
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.robolectric.shadows.ShadowApplication
import android.view.View
import backend.Store
import com.calvavex.simple.module.appointment.newdesign.adapter.StartNoteTakerCell
import com.calvavex.simple.module.appointment.newdesign.cellView
import com.calvavex.simple.module.appointment.newdesign.openDetails
import com.calvavex.simple.module.calendar.openCalendar
import com.calvavex.simple.service.MicForegroundService
import com.calvavex.simple.testing.TestApp
import com.calvavex.simple.testing.startedFrom
import com.calvavex.simple.util.FilesDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoteTakerTest {
    @get:Rule val app = TestApp()

    /**
     * WorkManager as the app's startup provider sets it up (Robolectric runs no manifest
     * providers), in the app's own process (which Robolectric leaves unnamed).
     */
    private fun startWorkManager() {
        // Names the process after the package, matching the default process name given to the
        // configuration.
        ShadowApplication.setProcessName(app.app.packageName)
        // getInstance throws IllegalStateException when WorkManager has not been initialized, so
        // initialization happens only then. A later call reuses the existing instance.
        try { WorkManager.getInstance(app.app) } catch (e: IllegalStateException) { WorkManager.initialize(app.app, Configuration.Builder().setDefaultProcessName(app.app.packageName).build()) }
    }

    @Test
    fun recordingFromTheDetailsRunsTheMicServiceAndUploadsTheRecording() {
        val (main, calendar) = app.openCalendar()
        // Must be ready before the recording is finished, since finishing leads to the upload
        // worker that the test waits for below.
        startWorkManager()
        // Granting RECORD_AUDIO lets the note-taker record without a permission prompt.
        shadowOf(app.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val details = app.openDetails(main, calendar, 2)
        details.cellView(StartNoteTakerCell.NoteTakerCellHolder::class.java).performClick()
        val recorder = startedFrom(details, NoteTakerActivity::class.java)

        // recording: the microphone service runs in the foreground
        val service = shadowOf(app.app).nextStartedService
        assertEquals(MicForegroundService::class.java.name, service.component?.className)
        // The started intent is only a recorded request. Here the service is created and its start
        // command is run, so it posts its foreground notification.
        val mic = Robolectric.buildService(MicForegroundService::class.java, service).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(mic).lastForegroundNotification)
        // The toolbar title is the name of the appointment's client.
        assertEquals("Avery Lee", recorder.binding.toolbar.toolbar.title.toString())

        // the recorder writes the file (MediaRecorder is a shadow here, so the test does)
        val files = app.instance<FilesDelegate>()
        // The file name is derived from appointment id 2. Writing 2048 bytes makes the uploaded
        // size checkable on the server.
        val file = files.getFile(files.recordingFileName(2))
        file.writeBytes(ByteArray(2048) { it.toByte() })

        recorder.binding.noteAction.performClick() // pause
        // Runs the main looper's queued work, so the pause reaches the views before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, recorder.binding.secondaryAction.visibility)
        assertTrue(recorder.binding.secondaryAction.text.isNotBlank())
        // Finishing closes the recorder and stops the microphone service, as the next checks
        // confirm.
        recorder.binding.secondaryAction.performClick() // finish and upload
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(recorder.isFinishing)
        assertEquals(MicForegroundService::class.java.name, shadowOf(app.app).nextStoppedService.component?.className)

        // the upload worker, run by WorkManager, sends the file to the server and removes it
        val uploads = { WorkManager.getInstance(app.app).getWorkInfosByTag(NoteTakerAudioRecordingFileUploadWorker::class.java.name).get() }
        // Uses an explicit 20000 limit, because the worker runs on WorkManager's own executor.
        app.waitUntil(20_000) { uploads().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
        val recording = app.backend.store().all("recordings").single()
        assertEquals("2", Store.str(recording, "appointment_id"))
        // The size is a number in the JSON store, so it is compared as a double with zero
        // tolerance.
        assertEquals(2048.0, Store.num(recording, "size"), 0.0)
        // The file is removed after the upload, so the test waits for that instead of checking
        // once.
        app.waitUntil { !file.exists() }
        assertFalse(file.exists())
    }

    @Test
    fun aFailedUploadKeepsTheRecording() {
        app.signIn()
        ShadowApplication.setProcessName(app.app.packageName)
        // a WorkManager of this test's app alone, dropped at the end
        val config = Configuration.Builder().setDefaultProcessName(app.app.packageName).build()
        // A WorkManagerImpl built from this config becomes what getInstance returns, so this case
        // needs no app-wide initialization.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app.app, config, WorkManagerTaskExecutor(config.taskExecutor)))
        try {
            val files = app.instance<FilesDelegate>()
            // The server has no appointment 999, which makes the upload fail.
            val file = files.getFile(files.recordingFileName(999))
            file.writeBytes(ByteArray(2048) { it.toByte() })

            // the server knows no appointment 999 and refuses the upload
            NoteTakerScheduleAudioRecordingUploadUseCase(app.app).enqueueUpload(999, file.absolutePath)
            val uploads = { WorkManager.getInstance(app.app).getWorkInfosByTag(NoteTakerAudioRecordingFileUploadWorker::class.java.name).get() }
            app.waitUntil(20_000) { uploads().singleOrNull()?.state == WorkInfo.State.FAILED }
            // A failed upload leaves the file on disk.
            assertTrue(file.exists())
        } finally {
            // Clearing the delegate stops later getInstance calls from returning this test's
            // instance.
            WorkManagerImpl.setDelegate(null)
        }
    }
}

/*
 * Lets the user switch the backend the app talks to, then restarts the app so the new setting
 * takes effect. showServerChooser builds one cached dialog listing the preset server names.
 * Picking one writes the API, frontend and video-share endpoints to AppSettings. Its neutral
 * button opens showManualUrlDialog for a typed URL, which sets only the API endpoint. Both paths
 * end in restartApp, which schedules MainActivity through AlarmManager and then ends the process.
 */
package com.calvavex.simple.module.login

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.InputType
import android.webkit.URLUtil
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import settings.AppSettings
import com.calvavex.simple.AppConstants
import com.calvavex.simple.R
import com.calvavex.simple.module.main.MainActivity
import kotlin.system.exitProcess

class ServersChoseManager(
    val context: Context,
    val preferenceRepository: AppSettings
) {
    /**
     * Cached server-list dialog, built on the first showServerChooser call and reused after that.
     */
    var dialog: AlertDialog? = null

    fun restartApp() {
        val intent = Intent(context, MainActivity::class.java)
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                556677,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        val mgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The alarm fires 100 ms after this call, so MainActivity starts in a new process after
        // exitProcess(0) ends this one.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent)
        exitProcess(0)
    }

    fun showManualUrlDialog() {
        val input = EditText(context)
        input.inputType = InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
        input.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        val dialog = AlertDialog.Builder(
            context,
            R.style.AlertDialogMaterialTheme
        )
            .setTitle(context.getString(R.string.switch_server_enter_manual))
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ ->
                val url = input.text.toString().trim()
                // A URL that fails this check only shows a toast: nothing is saved, and the dialog
                // still closes, so the user must open it again.
                if (URLUtil.isValidUrl(url)) {
                    // Only the API endpoint changes here; the frontend and video-share endpoints
                    // keep their old values.
                    preferenceRepository.setApiEndpoint(url)
                    Toast.makeText(context, url, Toast.LENGTH_LONG).show()
                    restartApp()
                } else {
                    Toast.makeText(
                        context,
                        context.getString(R.string.switch_server_invalid_url),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .create()
        dialog.show()
    }

    fun showServerChooser() {
        // Stops a second show while the dialog is already on screen.
        if (dialog?.isShowing == true) return
        if (dialog == null) {
            val servers: Array<String> = AppConstants.servers;
            // Captured by the dialog's listeners, so it keeps its value across shows; -1 means
            // nothing is picked, and OK then does nothing.
            var selected = -1
            val serverAda = ArrayAdapter(
                context,
                R.layout.dialog_single_choice_layout,
                android.R.id.text1,
                servers
            )
            // The title embeds the endpoint read when the dialog is built and is never refreshed,
            // since saving a choice restarts the app.
            dialog = AlertDialog.Builder(context, R.style.AlertDialogMaterialTheme)
                .setTitle(
                    context.getString(
                        R.string.switch_server_title,
                        preferenceRepository.getApiEndpoint()
                    )
                )
                .setSingleChoiceItems(serverAda, selected) { _, which ->
                    selected = which
                }.setPositiveButton(R.string.ok) { _, _ ->
                    if (selected >= 0) {
                        // All three endpoints are built from the chosen name, and the frontend
                        // endpoint is this URL with /frontend/ appended.
                        val url = "https://" + servers[selected] + ".staging.therapyhub.example"
                        preferenceRepository.setApiEndpoint(url)
                        preferenceRepository.setFrontendApiEndpoint("$url/frontend/")
                        preferenceRepository.setVideoShareEndpoint("https://therapyhub-video-" + servers[selected] + ".therapyhub.example")

                        Toast.makeText(context, url, Toast.LENGTH_LONG).show()
                        restartApp()
                    }
                }.setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }.setNeutralButton(context.getString(R.string.switch_server_manual_button)) { _, _ ->
                    showManualUrlDialog()
                }.create()
        }
        dialog?.show()
    }

}

/*
 * Starts system activities for contact actions: dialing, SMS, email with an optional attachment,
 * clipboard copy, opening files, PDFs and URLs, and sharing text or files. Files are exposed
 * through a FileProvider URI with read permission granted to the receiving app. dialNumber,
 * composeEmail, openFile, openPdf and sendSms catch ActivityNotFoundException, log it and show a
 * short toast instead of throwing.
 */
package com.calvavex.simple.module.clientdetails.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Telephony
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import logging.AppLogger
import com.calvavex.simple.R
import com.calvavex.simple.util.InvoicePrinter
import com.calvavex.simple.util.extentions.getMimeType
import java.io.File

class ContactIntentLauncher {

    /**
     * Used only by shareFile, which checks canPrint before calling printDocument.
     */
    private val fileSharer: InvoicePrinter = InvoicePrinter()

    /**
     * Shared by canOpenFile and openFile so that the resolve check and the actual launch use the
     * same intent.
     */
    private fun createFileIntent(context: Context, file: File, mimeType: String?): Intent {
        val uri = FileProvider.getUriForFile(context, "com.calvavex.simple", file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // An explicit mimeType takes precedence; otherwise the type is derived from the file.
        val type = mimeType ?: file.getMimeType(context) ?: "*/*" // wildcard type when none is known
        intent.setDataAndType(uri, type)
        return intent
    }
    fun dialNumber(context: Context, number: String, hideCallerId: Boolean) {
        try {
            val intent = Intent(Intent.ACTION_DIAL)
            // With hideCallerId true, a number such as 5551234 becomes tel:*675551234; ACTION_DIAL
            // opens the dialer with the number filled in rather than placing the call.
            val prefix = if (hideCallerId) "*67" else ""
            intent.data = Uri.parse("tel:$prefix$number")
            context.startActivity(intent)
        } catch (ex: android.content.ActivityNotFoundException) {
            AppLogger.d(ex, "Unable to make a call")
            Toast.makeText(context, R.string.error_call, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Replaces the current clipboard contents with the text under the label "Copied Text", then
     * confirms with a toast.
     */
    fun copyText(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(context, R.string.copied, Toast.LENGTH_SHORT).show()
    }

    fun composeEmail(context: Activity, email: String, file: File?) {
        try {

            val builder = ShareCompat.IntentBuilder.from(context)

            // When a file is given, it is attached as a FileProvider stream; a null file produces
            // an email without an attachment.
            file?.let {
                val uri = FileProvider.getUriForFile(context, "com.calvavex.simple", it)
                builder.addStream(uri)
            }

            // The chooser intent carries FLAG_GRANT_READ_URI_PERMISSION so the chosen mail app can
            // read the attached stream.
            val intent = builder
            .addEmailTo(email)
            .setType("vnd.android.cursor.dir/email")
            .setChooserTitle(R.string.compose_email_with)
            .createChooserIntent()
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            context.startActivity(intent)
        } catch (ex: android.content.ActivityNotFoundException) {
            AppLogger.d(ex, "No mail client")
            Toast.makeText(context, R.string.error_mail, Toast.LENGTH_SHORT).show()
        }
    }

    fun canOpenFile(context: Context, file: File, mimeType: String?): Boolean {
        // Returns true only when an installed activity resolves the same view intent that openFile
        // would start; nothing is launched.
        return createFileIntent(context, file, mimeType).resolveActivity(context.packageManager) != null
    }

    fun openUrl(context: Context, url: String) {
        // There is no catch here, so a URL that no app handles throws ActivityNotFoundException to
        // the caller.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }

    fun openFile(context: Context, file: File, mimeType: String?) {
        try {
            context.startActivity(createFileIntent(context, file, mimeType))
        } catch (ex: android.content.ActivityNotFoundException) {
            AppLogger.d(ex, "error_foreign_file" )
            Toast.makeText(context, R.string.error_foreign_file, Toast.LENGTH_SHORT).show()
        }
    }

    fun openPdf(context: Context, file: File) {
        try {
            // Unlike openFile, the MIME type is always application/pdf, whatever the file's
            // extension.
            val uri = FileProvider.getUriForFile(context, "com.calvavex.simple", file)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.run {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(uri, "application/pdf")
            }

            context.startActivity(intent)

        } catch (ex: android.content.ActivityNotFoundException) {
            AppLogger.d(ex, "No pdf reader client")
            Toast.makeText(context, R.string.error_pdf, Toast.LENGTH_SHORT).show()
        }
    }

    fun shareFile(context: Context, file: File?) {
        // Does nothing when canPrint is false; a null file is passed on as it is.
        if (fileSharer.canPrint()) fileSharer.printDocument(context, file)
    }

    fun shareAffiliateLink(context: Context, affiliateCode: String, bonusValue: Int) {
        // The bonus value and the affiliate code fill the format arguments of affiliate_share_text
        // in that order.
        val shareBody: String = context.getString(R.string.affiliate_share_text, bonusValue, affiliateCode)

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Subject Here")
            putExtra(Intent.EXTRA_TEXT, shareBody)
        }
        // Wrapped in a chooser so the user picks the target app each time.
        context.startActivity(Intent.createChooser(shareIntent, context.resources.getString(R.string.affiliate_share_dialog_title)))
    }


    fun sendSms(context: Context, number: String) {
        // The number is URI-encoded so characters such as + or # survive inside the smsto: URI.
        val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${Uri.encode(number)}"))
        // When a default SMS app exists, the intent is pinned to it; otherwise any SENDTO handler
        // may take it, and when there is none the toast below is shown.
        Telephony.Sms.getDefaultSmsPackage(context)?.let { smsIntent.setPackage(it) }

        try {
            context.startActivity(smsIntent)
        } catch (ex: android.content.ActivityNotFoundException) {
            AppLogger.d(ex, "No sms client")
            Toast.makeText(context, R.string.error_sms, Toast.LENGTH_SHORT).show()
        }
    }
}

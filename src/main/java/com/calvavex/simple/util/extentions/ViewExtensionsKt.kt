/*
 * Extension helpers the screens share for messages, pixel sizes, tints, error outlines, the
 * keyboard and key events, markdown text, images, dark web pages, permissions and system or store
 * pages. Several helpers are aliases of one another, so Kotlin and Java callers can each use their
 * own spelling. dpToPx, pxFromDp and dpToPxIn all end in TypedValue.applyDimension, and the
 * permission helpers all read externalStoragePermission. The error styles take one Material colour
 * from errorColor.
 */
package com.calvavex.simple.util.extentions

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.calvavex.simple.AppConstants
import com.calvavex.simple.module.clientinsurance.editinsurance.view.SimpleEditText
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import java.io.File

/**
 * showToast is short and toast is long; both show a Toast, so call them on the main thread.
 */
fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

/** Shown in debug builds only. */
fun Context.showDebugToast(message: String) {
    // AppConstants.IS_DEBUG decides; in other builds the message is dropped without a sign.
    if (AppConstants.IS_DEBUG) toast(message)
}

/** A long snackbar over the activity's content. */
fun Activity.showMessage(message: String) =
    Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()

/** Does nothing while the fragment has no activity. */
fun Fragment.showMessage(message: String) {
    // Goes through the activity's content view, so the snackbar spans the whole activity, not just
    // the fragment.
    activity?.showMessage(message)
}

/**
 * Scales by the display density, e.g. 4 dp at a density of 2.75 gives 11 px.
 */
fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

@JvmName("dpToPxIn")
fun dpToPx(context: Context, dp: Float): Float = context.dpToPx(dp)

/**
 * The same value as dpToPx.
 */
fun Context.pxFromDp(dp: Float): Float = dpToPx(dp)

/** Width and height of the display in pixels. */
fun Context.getScreenSize(): IntArray =
    intArrayOf(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)

/** 0 when the platform defines no status bar height. */
fun Context.getStatusBarHeight(): Int {
    // Looks up the platform's own status_bar_height dimension. getIdentifier returns 0 when there
    // is none, and the check below turns that into a height of 0.
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/** The view's x and y on the screen. */
fun View.getScreenLocation(): IntArray = IntArray(2).also { getLocationOnScreen(it) }

fun ImageView.setImageTint(@ColorInt color: Int) {
    // One colour for every state replaces any earlier tint list.
    imageTintList = ColorStateList.valueOf(color)
}

/**
 * The colour is resolved against the view's own context, so its theme and night resources apply.
 */
fun ImageView.setImageTintFromResource(@ColorRes colorRes: Int) =
    setImageTint(ContextCompat.getColor(context, colorRes))

/** Outlines the view in the error colour, or removes the outline. */
fun View.setErrorBackground(isError: Boolean) {
    // Uses the foreground, so the view's own background stays. At a density of 2.75 the stroke is
    // 2 px (2.75 truncated) and the corners are 11 px.
    foreground = if (isError) {
        GradientDrawable().apply {
            setStroke(context.dpToPx(1f).toInt(), errorColor(context))
            cornerRadius = context.dpToPx(4f)
        }
    } else {
        null
    }
}

/** Marks the field as wrong without a message, or clears the mark. */
fun SimpleEditText.setErrorText(isError: Boolean) {
    error = if (isError) " " else null
}

/** Draws the box outline in the error colour, or in the default one. */
fun TextInputLayout.setStrokeErrorState(isError: Boolean) {
    // Only the box stroke colour changes; without an error it goes back to Material's default
    // stroke colour.
    boxStrokeColor = if (isError) errorColor(context)
    else ContextCompat.getColor(context, com.google.android.material.R.color.mtrl_textinput_default_box_stroke_color)
}

private fun errorColor(context: Context): Int =
    ContextCompat.getColor(context, com.google.android.material.R.color.design_default_color_error)

fun EditText.clearBackgroundColorFilter() {
    // Does nothing when the field has no background.
    background?.clearColorFilter()
}

/** Sends a press and release of the key to the view. */
fun View.simulateKeyPress(keyCode: Int) {
    // Down, then up, so the view gets one full press, and listeners that act only on ACTION_UP
    // still fire.
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
}

fun EditText.showKeyboard() {
    // Focus comes first, because showSoftInput opens the keyboard only for the focused view.
    // SHOW_IMPLICIT marks the request as not made directly by the user.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Context.showKeyboard(editText: EditText) = editText.showKeyboard()

/**
 * Any view in the window can close the keyboard, since the window token chooses it; flags 0 sets
 * no HIDE_IMPLICIT_ONLY limit.
 */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/** While the predicate holds, touches on the view are swallowed. */
fun View.setTouchPredicate(callback: () -> Boolean) {
    // The predicate runs on every touch event. True consumes the event, so the view's own click
    // and scroll handling never sees it; false passes it on.
    setOnTouchListener { _, _ -> callback() }
}

/** Shows **bold**, *italic* and line breaks; other text is shown as written. */
fun TextView.setMarkdownText(markdown: String) {
    // The text is HTML-escaped first, so a < or & shows as written instead of acting as markup.
    // Then ** pairs become bold before single * pairs become italic, e.g. "**a** *b*" gives
    // <b>a</b> <i>b</i>. In the other order "**a**" would come out as <i>*a</i>*. A marker pair
    // never spans a line, since . does not match a newline.
    val html = TextUtils.htmlEncode(markdown)
        .replace(Regex("\\*\\*(.+?)\\*\\*"), "<b>$1</b>")
        .replace(Regex("\\*(.+?)\\*"), "<i>$1</i>")
        .replace("\n", "<br>")
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/** Shows the picture stored in the file; a file that is no picture clears the view. */
fun ImageView.loadImage(file: File) {
    // decodeFile reads the whole picture at full size on the calling thread. It returns null for a
    // missing or unreadable file, and setImageBitmap takes that as no image.
    setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
}

/** Darkens the page when the app shows in night mode. */
@Suppress("DEPRECATION")
fun WebView.enableForceDark(context: Context) {
    // Keeps only the night bits of uiMode; NIGHT_NO and NIGHT_UNDEFINED both count as day.
    val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
        Configuration.UI_MODE_NIGHT_YES
    // WebSettings.forceDark exists from API 29 (Q) on; older devices show the page unchanged.
    if (night && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        settings.forceDark = WebSettings.FORCE_DARK_ON
    }
}

/** The permission that lets the app read pictures the user picks. */
fun storagePermission(context: Context): String = externalStoragePermission

/**
 * From API 33, reading images needs READ_MEDIA_IMAGES; below that it needs READ_EXTERNAL_STORAGE.
 */
val externalStoragePermission: String
    get() = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
    else Manifest.permission.READ_EXTERNAL_STORAGE

fun Activity.getReadFilePermission(): String = externalStoragePermission

/** Opens the system settings page of this app. */
fun openSettings(activity: Activity) = ActivityExtensions.openAppSettings(activity)

/** Opens the app's store page, in the store app when there is one. */
fun Context.openRateAppPage() {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

/** Helpers the messaging cells and the permission dialog import from here. */
object ActivityExtensions {
    /**
     * Calls the two-argument top-level dpToPx, not itself, so the result is the same density
     * scaling.
     */
    fun Context.dpToPx(dp: Float): Float = dpToPx(this, dp)

    /**
     * Width first, then height, from the current display metrics, which follow the current
     * orientation.
     */
    fun Context.getScreenSize(): IntArray =
        intArrayOf(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)

    fun openAppSettings(context: Context) {
        // NEW_TASK lets a context that is not an activity start the page; the package: URI picks
        // this app's details screen.
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/*
 * Extension helpers for activities and fragment transactions that manage dialog fragments, set
 * transition animations, replace fragments onto the back stack and show snackbars that run a
 * callback once dismissed. replaceFragment builds on withFadeAnimations, and showSnackbarOnContent
 * builds on showSnackbar.
 */
package com.calvavex.simple.util.extentions

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.calvavex.simple.R

// Dismisses the dialog fragments, leaving out the last fragment unless includeLast is set
fun FragmentActivity.dismissFragments(includeLast: Boolean) {
    val list = supportFragmentManager.fragments
    // With an empty fragment list and includeLast false, the count is -1, so the range 0 until -1
    // is empty and nothing is dismissed.
    val dismissItemCount = if (includeLast) list.size else list.size - 1
    for (i in 0 until dismissItemCount) {
        (list[i] as? DialogFragment)?.dismiss()
    }
}

/**
 * The same pair is passed for enter, exit, pop enter and pop exit, so going back fades the same
 * way as going forward.
 */
fun FragmentTransaction.withFadeAnimations(): FragmentTransaction = setCustomAnimations(
    R.anim.fade_in,
    R.anim.fade_out,
    R.anim.fade_in,
    R.anim.fade_out
)
fun FragmentTransaction.withSlideAnimations(): FragmentTransaction = setCustomAnimations(
    R.anim.slide_in,
    R.anim.slide_out,
    R.anim.slide_in,
    R.anim.slide_out
)

fun AppCompatActivity.replaceFragment(fragment: Fragment, containerId: Int, tag: String) {
    supportFragmentManager.beginTransaction().apply {
        // Adding the transaction to the back stack under the tag lets a back press undo the
        // replace.
        withFadeAnimations().replace(containerId, fragment, tag).addToBackStack(tag)
    }.commit()
}

fun AppCompatActivity.showSnackbar(
    view: View,
    message: String,
    duration: Int = Snackbar.LENGTH_SHORT,
    action: (() -> Unit)? = null
) {
    Snackbar.make(view, message, duration).apply {
        addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar?>() {
            // This runs for any dismissal, whatever the event, so the action fires whether the bar
            // times out, is swiped away or is replaced.
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                action?.invoke()
            }
        })
    }.show()
}

fun AppCompatActivity.showSnackbarOnContent(
    message: String,
    duration: Int = Snackbar.LENGTH_SHORT,
    action: (() -> Unit)? = null
) {
    // The snackbar is anchored to the activity's root content view.
    showSnackbar(findViewById(android.R.id.content), message, duration, action)
}

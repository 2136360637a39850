package com.calvavex.simple.module.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The texts a view shows, its own and those of its children. */
fun View.texts(): List<String> = when (this) {
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    is TextView -> listOf(text.toString())
    else -> emptyList()
}

/** The view and its descendants of the given type. */
fun <T : View> View.descendants(type: Class<T>): List<T> =
    listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants(type) } } ?: emptyList())

/** The rows of a list, laid out tall enough to hold every row. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 6000)
    return (0 until childCount).map { getChildAt(it) }
}

/** The texts of every row of a list. */
fun RecyclerView.rowTexts(): List<String> = rows().flatMap { it.texts() }

/** The row of a list that shows the given text. */
fun RecyclerView.rowWithText(text: String): View {
    val rows = rows()
    return rows.firstOrNull { text in it.texts() }
        ?: throw AssertionError("no row '$text' in ${rows.map { it.texts() }}")
}

/** Starts the launcher (signed in by the caller) as the launcher intent does. */
fun startMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

/** Taps the drawer row with that title, as the user does after opening the drawer. */
fun MainActivity.tapDrawerItem(title: Int) {
    binding.drawerLayout.openDrawer(android.view.Gravity.START)
    ShadowLooper.idleMainLooper()
    binding.navigationDrawerContent.navigationItems.rowWithText(getString(title)).performClick()
    ShadowLooper.idleMainLooper()
}

/** The next activity this one started, checked to be of the given class. */
fun Activity.nextStarted(expected: Class<out Activity>): Intent {
    val next = shadowOf(this).nextStartedActivity ?: throw AssertionError("no activity started")
    if (next.component?.className != expected.name) throw AssertionError("started ${next.component?.className}, expected ${expected.name}")
    return next
}

/** Opens the screen that an intent names, as the system would. */
fun <T : Activity> open(cls: Class<T>, intent: Intent): ActivityController<T> = Robolectric.buildActivity(cls, intent).setup()

/*
 * Assorted helpers that copy lists into Realm lists, strip HTML from text, build log tags from
 * class names and pick a palette color by index.
 */
package com.calvavex.simple.util.extentions

import androidx.annotation.ColorRes
import androidx.core.text.HtmlCompat
import com.calvavex.simple.R
import io.realm.RealmList

fun <T> List<T>.toRealmList(): RealmList<T> = RealmList<T>().apply { addAll(this@toRealmList) }

fun String.sanitizeText(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()

fun Any.getLogTag(): String {

    // The tag is cut to at most 23 characters
    val simpleName = (this.javaClass.declaringClass ?: this.javaClass).simpleName
    return if (simpleName.length > 23) {
        simpleName.substring(0, 23)
    } else {
        simpleName
    }
}

/**
 * Replace new lines with html breaks
 */
fun String.replaceNewlinesWithBr(): String = this.replace("\n", "<br />")

@ColorRes
fun colorForIndex(index: Int): Int {
    val colors = arrayOf(
        R.color.amber_500,
        R.color.wine_500,
        R.color.ocean_500,
        R.color.sky_500,
        R.color.lemon_500,
        R.color.steel_500,
        R.color.mint_500,
        R.color.wine_500,
        R.color.salmon_500
    )
    // The index wraps around the nine entries; for example 10 % 9 = 1 gives wine, and 9 maps back
    // to amber like index 0.
    return when (index) {
        0 -> colors[0]
        else -> colors[index % 9]
    }
}

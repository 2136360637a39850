/*
 * String helpers for first-letter capitalization, colon trimming, lenient int parsing and
 * default-locale case conversion.
 */
package app.extensions

import java.util.Locale

internal fun String.capitalize() = if (isNotEmpty() && get(0).isLowerCase()) {
    substring(0, 1).uppercase() + substring(1)
} else {
    this
}

internal fun String.trimTrailingColons() = trimEnd(':')

/**
 * Null and non-numeric input, such as "12a" or "", both give 0.
 */
internal fun String?.parseIntOrZero(): Int = try {
    this?.toInt() ?: 0
} catch (exception: NumberFormatException) {
    0
}

internal fun String.lowercase(): String = this.lowercase(Locale.getDefault())

internal fun String.uppercase(): String = this.uppercase(Locale.getDefault())

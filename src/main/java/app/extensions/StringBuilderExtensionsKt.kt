/*
 * Appends a value and a trailing comma, optionally after one space.
 */
package app.extensions

internal fun StringBuilder.appendCsvValue(value: String, withSpace: Boolean = false) {
    if (withSpace) append(" ")
    append(value)
    append(",")
}

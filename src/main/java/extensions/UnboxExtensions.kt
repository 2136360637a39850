package extensions

import app.extensions.capitalize

/**
 * Null becomes false.
 */
fun Boolean?.unboxBooleanOrFalse(): Boolean = orFalse()

/**
 * Null becomes false.
 */
fun Boolean?.unboxToOrFalse(): Boolean = orFalse()

/**
 * Null becomes 0.
 */
fun Int?.unboxIntOrZero(): Int = this ?: 0

/**
 * Null becomes 0.
 */
fun Int?.unboxToZero(): Int = unboxIntOrZero()

/**
 * Null becomes 0.0.
 */
fun Double?.unboxDoubleOrZero(): Double = this ?: 0.0

/**
 * Only the first character changes: "abc" gives "Abc"; the rest keeps its case.
 */
fun String.uppercaseFirstLetter(): String = capitalize()

package extensions

import java.util.Locale

/**
 * Null becomes false.
 */
fun Boolean?.unboxBooleanOrFalse(): Boolean = this ?: false

/**
 * Null becomes false.
 */
fun Boolean?.unboxToOrFalse(): Boolean = this ?: false

/**
 * Null becomes 0.
 */
fun Int?.unboxIntOrZero(): Int = this ?: 0

/**
 * Null becomes 0.
 */
fun Int?.unboxToZero(): Int = this ?: 0

/**
 * Null becomes 0.0.
 */
fun Double?.unboxDoubleOrZero(): Double = this ?: 0.0

/**
 * Only the first character changes: "abc" gives "Abc"; the rest keeps its case.
 */
fun String.uppercaseFirstLetter(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

package extensions

/**
 * False for null, the value itself otherwise.
 */
fun Boolean?.orFalse(): Boolean = this ?: false

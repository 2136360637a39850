package extensions

/**
 * The Int nearest to this value: values outside the Int range are clamped to its ends.
 */
fun Long.toBoundedInt(): Int = coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()

package app.caret

/**
 * Mirrors a bracket-based mask.
 */
object BracketMirror {
    /**
     * Mirrors a string that represents a bracket-based mask, so that the mask will be text-entry from right to left:
     * `"[+7 ([000]) [000]-[00]-[00]"` -> `"[00]-[00]-[000] )[000]( 7+]"`
     *
     * @param s a string that represents a bracket-based mask
     * @return a mirrored representation of the mask
     */
    fun mirror(s: String) = mirrorBrackets(s)

    fun mirrorBrackets(s: String): String {
        // Reversing turns an escaped "\[" into "[\". The replace calls put the backslash first
        // again, and the character swap below then restores "\[", so escaped brackets stay escaped
        // literals.
        return s
            .reversed()
            .replace("[\\", "\\]")
            .replace("]\\", "\\[")
            .replace("{\\", "\\}")
            .replace("}\\", "\\{")
            .map {
                when (it) {
                    '[' -> ']'
                    ']' -> '['
                    '{' -> '}'
                    '}' -> '{'
                    else -> it
                }
            }
            .joinToString("")
    }
}

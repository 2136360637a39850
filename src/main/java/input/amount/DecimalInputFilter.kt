package input.amount

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The whole resulting text must match, so "", "0,", ".5" and "123456.78" pass, while "01" and
 * "1234567" are refused.
 */
class DecimalInputFilter : InputFilter {
    // Regular expression pattern to allow numbers with up to 6 digits before
    // and up to 2 digits after the decimal point.
    private var amountPattern: Pattern = Pattern.compile("(0|[1-9][0-9]{0,5})?([.,][0-9]{0,2})?")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Construct the resulting string after the input is modified.
        val stringBuilder = (
            "" + dest.subSequence(0, dstart) + source + dest.subSequence(dend, dest.length)
            )

        // Check if the resulting string matches the pattern.
        val matcher: Matcher = amountPattern.matcher(stringBuilder)

        // If the resulting string does not match the pattern, prevent the input.
        return if (!matcher.matches()) {
            // Returning the replaced span keeps the old text and drops the edit. Null accepts it.
            dest.subSequence(dstart, dend)
        } else {
            null
        }
    }
}

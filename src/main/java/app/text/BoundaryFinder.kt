/*
 * Finds text boundaries around an index through one BoundaryIterator over the whole text for a
 * locale.
 */
package app.text

import java.text.BreakIterator
import java.util.Locale

class BoundaryFinder(locale: Locale, text: CharSequence) {
  private val boundaries = BoundaryIterator(text, 0, text.length, locale)

  fun leadingBoundary(index: Int): Int {
    val rule = boundaries.startRuleAt(index)
    val boundary =
      if (boundaries.isStartRule(rule)) boundaries.nextBoundary(index) else boundaries.previousBoundary(index)
    // When the iterator reports DONE, the index itself is returned.
    return if (boundary != BreakIterator.DONE) boundary else index
  }

  fun trailingBoundary(index: Int): Int {
    val rule = boundaries.endRuleAt(index)
    val boundary =
      if (boundaries.isEndRule(rule)) boundaries.endBoundaryBefore(index) else boundaries.endBoundaryAfter(
        index
      )
    // Like leadingBoundary, a DONE result falls back to the given index.
    return if (boundary != BreakIterator.DONE) boundary else index
  }
}

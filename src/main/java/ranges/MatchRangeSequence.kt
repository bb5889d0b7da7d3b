package ranges

import java.util.NoSuchElementException

/**
 * A sequence that returns the ranges of the substrings of [input] that lie between the matches found by the
 * [nextMatch] function, which is used to find the next occurrence of the pattern starting from a given index.
 *
 * @param startIndex the index in the input character sequence to start searching from.
 * @param limit the maximum number of ranges to return, or 0 for no limit; the last range holds the rest of the input.
 * @param nextMatch a function that takes a character sequence and a start index and returns
 *        either a pair with the index of the found match and its length or `null` if there are no more matches.
 */
class MatchRangeSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?) : Sequence<IntRange> {
    /**
     * state -1 means not yet computed, 0 means finished and 1 means nextItem is ready. hasNext and
     * next compute at most once per item.
     */
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        private var nextItem: IntRange? = null
        private var counter = 0
        private var state = -1
        // Clamped into the input, so a startIndex of -3 starts at 0.
        private var position = startIndex.coerceIn(0, input.length)
        private var nextSearchIndex = position
        private fun calcNext() {
            val searchIndex = nextSearchIndex
            // A negative search index marks that the last range was already returned.
            if (searchIndex < 0) {
                state = 0
                nextItem = null
            } else {
                // counter counts ranges returned. With limit 3, the third range is the rest of the
                // input. The search also stops once it passes the end.
                if (limit > 0 && ++counter >= limit || searchIndex > this@MatchRangeSequence.input.length) {
                    nextItem = position..this@MatchRangeSequence.input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val section = nextMatch.invoke(this@MatchRangeSequence.input, searchIndex)
                    if (section == null) {
                        nextItem = position..this@MatchRangeSequence.input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val index = section.first
                        val length = section.second
                        // Guards index - 1 against wrapping around to Int.MAX_VALUE.
                        nextItem = if (index <= Int.MIN_VALUE) {
                            IntRange.EMPTY
                        } else {
                            position..index - 1
                        }
                        position = index + length
                        // A zero-length match moves the search on by one so the same spot is not
                        // matched again. An empty match at 2 gives the next search at 3, while the
                        // next range still starts at 2.
                        nextSearchIndex = position + if (length == 0) 1 else 0
                    }
                }
                state = 1
            }
        }

        override fun next(): IntRange {
            if (state == -1) calcNext()
            if (state == 0) throw NoSuchElementException()
            val result = nextItem
            nextItem = null
            state = -1

            // State 1 always comes with a non-null nextItem, so the cast holds.
            return result as IntRange
        }

        override fun hasNext(): Boolean {
            if (state == -1) calcNext()
            return state == 1
        }
    }
}

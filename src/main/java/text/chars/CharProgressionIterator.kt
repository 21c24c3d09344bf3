/*
 * Walks characters from first toward last in steps of step, working on character codes.
 */
package text.chars

import java.util.NoSuchElementException

class CharProgressionIterator(first: Char, last: Char, val step: Int) :
    CharIterator() {
    val last = last.code
    /**
     * The start is valid only if it lies on the correct side of last for the step direction;
     * otherwise the iterator begins exhausted.
     */
    var hasNext: Boolean = if (step > 0) first.compareTo(last) <= 0 else first.compareTo(last) >= 0
    var next = if (hasNext) first.code else this.last

    override fun hasNext(): Boolean = hasNext

    /**
     * Only an exact match with last ends the walk, so last must be reachable from first in whole
     * steps. For example, 'a' to 'e' with step 2 yields a, c and e. Calling it again after last,
     * or on an empty iterator, throws NoSuchElementException.
     */
    override fun nextChar(): Char {
        val value = next
        if (value == last) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}

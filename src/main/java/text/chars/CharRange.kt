/*
 * A closed character range whose ends come from CharRangeBase.
 */
package text.chars

class CharRange(start: Char, endInclusive: Char) : CharRangeBase(start, endInclusive), ClosedRange<Char> {
    override val start: Char inline get() = first
    override val endInclusive: Char inline get() = last

    /**
     * Every empty range equals every other empty range; for example, 'b'..'a' equals 'z'..'y'.
     */
    override fun equals(other: Any?): Boolean {
        return other is CharRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    /**
     * Empty ranges all hash to -1 to match equals; for example, 'a'..'c' hashes to 31*97+99 =
     * 3106.
     */
    override fun hashCode(): Int {
        return if (isEmpty()) -1 else (31 * first.code + last.code)
    }

    fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        init {
            CharRange('\u0001', '\u0000')
        }
    }
}

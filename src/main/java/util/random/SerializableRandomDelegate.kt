/*
 * Forwards the bit, int and long requests to the shared RandomBase.defaultRandom, so this object
 * holds no state of its own. Every instance therefore draws from the same source, and the argument
 * ranges accepted are exactly those accepted by defaultRandom.
 */
package util.random

import java.io.Serializable
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Delegates to the shared default random of [RandomBase].
 */
class SerializableRandomDelegate(marker: DefaultConstructorMarker?) : RandomBase(), Serializable {
    /**
     * bitCount is passed through unchanged, so its valid range is whatever defaultRandom allows.
     */
    override fun nextBits(bitCount: Int): Int {
        return RandomBase.defaultRandom.nextBits(bitCount)
    }

    override fun nextInt(): Int {
        return RandomBase.defaultRandom.nextInt()
    }

    override fun nextInt(until: Int): Int {
        return RandomBase.defaultRandom.nextInt(until)
    }

    override fun nextInt(from: Int, until: Int): Int {
        return RandomBase.defaultRandom.nextInt(from, until)
    }

    override fun nextLong(): Long {
        return RandomBase.defaultRandom.nextLong()
    }

    override fun nextLong(from: Long, until: Long): Long {
        return RandomBase.defaultRandom.nextLong(from, until)
    }

    override fun nextLongBelowLimit(): Long {
        throw NullPointerException()
    }
}

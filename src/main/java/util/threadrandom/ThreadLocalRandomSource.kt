/*
 * Serves every request from ThreadLocalRandom.current(), looked up again on each call, because
 * that instance belongs to the calling thread.
 */
package util.threadrandom

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import util.random.RandomProvider

class ThreadLocalRandomSource : RandomProvider() {
    override fun nextInt(from: Int, until: Int): Int {
        // Throws IllegalArgumentException when from is not below until.
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }

    override fun nextLongBelowLimit(): Long {
        // Returns a value from 0 to 999 inclusive.
        return ThreadLocalRandom.current().nextLong(1000L)
    }

    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}

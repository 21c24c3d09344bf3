package util.random

import java.util.Random

/**
 * Gives each thread its own Random instance.
 */
class RandomThreadLocal : ThreadLocal<Random>() {
    /**
     * Runs once per thread on its first get(), so no instance is shared between threads.
     */
    override fun initialValue(): Random {
        return Random()
    }
}

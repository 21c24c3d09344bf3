/*
 * Gives each thread its own Random instance, created on that thread's first getRandom call.
 */
package util.random

import java.util.Random

class ThreadSafeRandom : RandomProvider() {
    val randomHolder: RandomThreadLocal = RandomThreadLocal()

    override fun getRandom(): Random {
        return randomHolder.get()
    }
}

/*
 * Runs a request on the engine only while its job exists and is active; otherwise throws
 * ClientEngineClosedException.
 */
package app.engine

import io.ktor.client.engine.ClientEngineClosedException
import kotlinx.coroutines.Job

// executeRequest coroutine implementation
internal suspend fun HttpEngine.executeRequest(request: j3.e): Any? {
    val result = (this as AndroidHttpEngine).coroutineContext[Job]
    if (result == null || !result.isActive) {
        throw ClientEngineClosedException()
    }

    return (this as f3.d).b(request)
}

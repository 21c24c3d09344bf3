// Stand-ins for ktor-client's plugin internals as app.email.collection.CallbackLambda calls them: a plugin
// (key, prepare, install), the key of the installed-plugins map, and the request-lifecycle logger (a
// private logger in ktor; here ktor's KtorSimpleLogger under the same name).
package httpplugins

import httpclient.ClientScope
import io.ktor.util.logging.KtorSimpleLogger
import org.slf4j.Logger

interface ClientPlugin {
    val key: Any

    fun prepare(block: Function1<*, *>): Any

    fun install(plugin: Any, scope: ClientScope)
}

object PluginAttributes {
    @JvmField
    val installedPluginsKey: Any = "InstalledPlugins"
}

object ClientLogging {
    @JvmField
    val logger: Logger = KtorSimpleLogger("io.ktor.client.plugins.HttpRequestLifecycle")
}

// Stand-ins for ktor-client's HttpClient as its plugin-install step reads it (its attributes and the
// private plugin configurations of its config; not reachable through the served ktor jar), and for the
// factory of the installed-plugins map.
package httpclient

import attributes.Attributes

class ClientScope(val attributes: Attributes, val config: Config) {
    class Config(val pluginConfigurations: Map<Any, Any>)
}

object AttributesFactory {
    @JvmField
    val instance: () -> Any = { Attributes() }
}

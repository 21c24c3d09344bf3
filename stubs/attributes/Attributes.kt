// Stand-in for ktor's attribute map as ktor-client's plugin-install step uses it (that step reads the
// client's private plugin configurations, so it can't be run through the served ktor jar): keyed values,
// created on first use.
package attributes

class Attributes {
    private val values = HashMap<Any, Any>()

    fun computeIfAbsent(key: Any, block: () -> Any): Any = values.getOrPut(key, block)

    fun put(key: Any, value: Any) {
        values[key] = value
    }
}

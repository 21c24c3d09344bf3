// Stand-in for the HTTP client's request builder as the merged helpers see it (not in the repo; ktor keeps
// these header members internal): headers kept as a list of values per name.
package httprequest

interface RequestBuilderView {
    val headers: HeaderValues
}

class HeaderValues {
    private val values = LinkedHashMap<String, MutableList<String>>()

    /** A header value may not break the header line. */
    fun checkValue(value: String) {
        require(value.none { it == '\r' || it == '\n' }) { "Header value must not contain a line break: $value" }
    }

    fun valuesFor(name: String): MutableList<String> = values.getOrPut(name) { ArrayList() }
}

// Stand-in for the reactive library's mapping function the merged helpers call (not in the repo).
package functions

fun interface ValueMapper {
    fun apply(value: Any?): Any?
}

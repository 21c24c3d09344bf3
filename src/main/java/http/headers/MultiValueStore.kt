/*
 * Stores several string values under each name, with add and appendAll feeding per-name lists
 * through getOrCreateValues. Subclasses can override onNameAdded and onValueAdded to watch
 * insertions. The map-based methods cast backingStore to a map, recycleBuffer casts it to an
 * ArrayDeque, and createIterator casts it to a ConsentNavigator, so each method works only with a
 * matching store.
 */
package http.headers

import chartable.CharTable
import com.lansano.otpublishers.headless.UI.fragment.v_2
import java.util.ArrayDeque
import java.util.Collections
import loading.ConsentNavigator
import loading.Loader
import loading.LoaderContext
import loading.LoaderFactory
import loading.NavigatorLoader
import pool.PooledObject
import stringvalues.StringValues
import stringvalues.StringValuesBuilder
import stringvalues.ValueMap

/**
 * Holds multiple values for a given name.
 */
abstract class MultiValueStore(val backingStore: Any) : LoaderFactory, StringValuesBuilder {
    // Kind 3 is backed by a value map, any other kind by a pool of up to 20 objects
    constructor(i: Int) : this(
        when (i) {
            3 -> ValueMap()
            else -> {
                val chars = CharTable.CHARS
                ArrayDeque<PooledObject>(20)
            }
        }
    )

    /**
     * onValueAdded runs before the value is stored. For example, add("a","1") then add("a","2")
     * fires onNameAdded once and onValueAdded twice, and leaves ["1","2"] under "a".
     */
    open fun add(name: String, value: String) {
        onValueAdded(value)
        getOrCreateValues(name).add(value)
    }

    open fun add(stringValues: StringValues) {
        stringValues.forEach(v_2(this, 6));
    }

    /**
     * Even when values is empty, the name still gets an empty list and onNameAdded still fires.
     */
    override fun appendAll(name: String, values: kotlin.collections.Iterable<String>) {
        val stringValues: kotlin.collections.MutableList<String> = getOrCreateValues(name)
        for (value in values) {
            onValueAdded(value)
            stringValues.add(value)
        }
    }

    /**
     * onNameAdded fires only when the list is first created, before it is put into the map, so it
     * runs once per name until clearAll.
     */
    open fun getOrCreateValues(name: String): kotlin.collections.MutableList<String> {
        var values = (backingStore as kotlin.collections.MutableMap<String, kotlin.collections.MutableList<String>>)[name]
        if (values == null) {
            values = ArrayList()
            onNameAdded(name)
            backingStore.put(name, values)
        }
        return values
    }

    override fun getValues(name: String): kotlin.collections.List<String?>? {
        return (backingStore as kotlin.collections.Map<String, kotlin.collections.List<String?>?>)[name]
    }

    /**
     * Returns null both for an unknown name and for a name whose list is empty.
     */
    open fun getFirstValue(name: String): String? {
        return getValues(name)?.firstOrNull()
    }

    override fun names(): kotlin.collections.Set<String?> {
        return (backingStore as kotlin.collections.Map<String?, kotlin.collections.List<String?>?>).keys
    }

    override fun entries(): kotlin.collections.Set<kotlin.collections.Map.Entry<String, kotlin.collections.List<String>>> {
        return Collections.unmodifiableSet((backingStore as kotlin.collections.Map<String, kotlin.collections.List<String>>).entries)
    }

    open fun clearAll() {
        (backingStore as kotlin.collections.MutableMap<*, *>).clear()
    }

    override fun createIterator(request: LoaderContext): Loader {
        return NavigatorLoader(backingStore as ConsentNavigator, 2)
    }

    /**
     * The pool holds at most 20 buffers; when 20 are already pooled, the buffer is dropped rather
     * than stored.
     */
    open fun recycleBuffer(buffer: PooledObject) {
        val deque = backingStore as ArrayDeque<PooledObject>
        if (deque.size < 20) {
            deque.offer(buffer)
        }
    }

    open fun onNameAdded(name: String) {
    }

    open fun onValueAdded(value: String) {
    }
}

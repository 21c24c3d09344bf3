/*
 * Delegate for a nullable Df that lets a subclass veto each write in beforeChange and react in
 * afterChange.
 */
package properties

import com.inmobi.media.Df
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty(value: Df?) : ReadWriteProperty<Any?, Df?> {
    private var value = value

    override fun getValue(thisRef: Any?, property: KProperty<*>): Df? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Df?) {
        val oldValue = this.value
        // A false result keeps the old value and skips afterChange; equal values still pass
        // through both hooks.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"

    open fun beforeChange(property: KProperty<*>, oldValue: Df?, newValue: Df?): Boolean = true

    abstract fun afterChange(property: KProperty<*>, oldValue: Df?, newValue: Df?)
}

/*
 * Property delegate that stores a VideoPlayer. Reading it before the first write throws
 * IllegalStateException naming the property. Once set, the value can be replaced but never
 * cleared.
 */
package properties

import com.renlarix.videoplayer.VideoPlayer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NotNullProperty() : ReadWriteProperty<Any?, VideoPlayer> {
    private var player: VideoPlayer? = null

    // The int argument is not used.
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int) : this()

    override fun getValue(thisRef: Any?, property: KProperty<*>): VideoPlayer {
        return checkNotNull(player) {
            "Property ${property.name} should be initialized before get."
        }
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: VideoPlayer) {
        this.player = value
    }

    override fun toString(): String {
        // Unlike getValue, this never throws, so the delegate can be printed before
        // initialisation.
        val valueString = if (player != null) "value=$player" else "value not initialized yet"
        return "NotNullProperty($valueString)"
    }
}

/*
 * Each event is a no-argument function that, when invoked, builds a Bundle through its subclass's
 * fill and sends it under its fixed event name via the placement context's analytics. Subclasses
 * only add parameters, while the base class owns the name and the send, so an event sends nothing
 * until something runs it.
 */
package analytics

import android.os.Bundle
import com.torverel.trumpet.model.Promo
import layout.CarouselLayoutType
import sdk.PlacementContext

/**
 * Trumpet's analytics events. Each is handed to the tracker's consent check and sends itself
 * when run.
 */
abstract class TrumpetEvent(
    private val ctx: PlacementContext,
    private val name: String
) : () -> Unit {

    /**
     * An extension on the bundle being built, so subclasses call putString and putInt directly; it
     * is called once per run.
     */
    protected abstract fun Bundle.fill()

    /**
     * A new Bundle is made on each run, so running an event twice sends two separate copies.
     */
    override fun invoke() {
        ctx.analytics.trackTrumpetEvent(name, Bundle().apply { fill() })
    }
}

class CarouselViewedEvent(ctx: PlacementContext, private val placement: String) :
    TrumpetEvent(ctx, "trumpet_carousel_viewed") {
    override fun Bundle.fill() {
        putString("placement", placement)
    }
}

class CarouselShownEvent(
    ctx: PlacementContext,
    private val placement: String,
    private val layoutType: CarouselLayoutType
) : TrumpetEvent(ctx, "trumpet_carousel_shown") {
    override fun Bundle.fill() {
        putString("placement", placement)
        // Sends the enum constant's name in lower case, not its ordinal.
        putString("layout", layoutType.name.lowercase())
    }
}

/** [position] is the promo's place in the carousel, in percent of its length. */
class PromoClickedEvent(
    ctx: PlacementContext,
    private val promo: Promo,
    private val position: Int,
    private val placement: String
) : TrumpetEvent(ctx, "trumpet_promo_clicked") {
    override fun Bundle.fill() {
        putString("promo_id", promo.id)
        putInt("position", position)
        putString("placement", placement)
    }
}

class PromoViewedEvent(
    ctx: PlacementContext,
    private val promo: Promo,
    private val layoutType: CarouselLayoutType,
    private val placement: String
) : TrumpetEvent(ctx, "trumpet_promo_viewed") {
    override fun Bundle.fill() {
        putString("promo_id", promo.id)
        putString("layout", layoutType.name.lowercase())
        putString("placement", placement)
    }
}

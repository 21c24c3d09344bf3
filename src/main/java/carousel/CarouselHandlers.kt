package carousel

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.torverel.trumpet.model.Promo
import com.torverel.trumpet.ui.cell.MessageSmallCellView
import com.torverel.trumpet.ui.carousel.TrumpetCarouselView
import java.util.TimerTask
import sdk.Trumpet

/** Each tick of the carousel's timer runs its scroll step on the main thread. */
class AutoScrollTask(private val view: TrumpetCarouselView) : TimerTask() {
    override fun run() {
        view.autoScrollTask?.let { view.mainThread.post(it) }
    }
}

/** A touch on the carousel stops its automatic scrolling, leaving it to the user. */
class CarouselTouchListener(private val view: TrumpetCarouselView) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) view.pause()
        return false
    }
}

/** A tapped carousel promo opens its expanded screen. */
internal class PromoClickHandler(private val view: TrumpetCarouselView) : MessageSmallCellView.OnPromoClickListener {
    override fun onPromoClick(promo: Promo) {
        Trumpet.instance(view.context).expand(promo)
    }
}

/** A carousel promo that shows is queued and sent as soon as the carousel may send. */
class PromoViewHandler(private val view: TrumpetCarouselView) : (Promo) -> Unit {
    override fun invoke(promo: Promo) {
        view.queuedPromos.add(promo)
        view.flushQueue()
    }
}

/*
 * Shows promos from the Trumpet SDK in a horizontal RecyclerView inside a vertical LinearLayout,
 * advancing the list on a fixed timer and reporting carousel and promo analytics. onFinishInflate
 * builds the binding and adapter and registers the view as an SDK listener. Attaching sets the
 * state to RESUMED, flushes queued analytics and starts the timer, while detach, pause and release
 * cancel the timer and any posted scroll runnable. onPromosLoaded swaps the adapter's list on the
 * main looper. The flags timerScheduled, destroyed and analyticsSent, together with state, are
 * shared by these paths so that no second timer is started and the carousel events are sent at
 * most once per instance.
 */
package com.torverel.trumpet.ui.carousel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import sdk.Trumpet
import analytics.CarouselShownEvent
import analytics.CarouselViewedEvent
import analytics.PromoClickedEvent
import analytics.PromoViewedEvent
import com.torverel.trumpet.model.Promo
import com.torverel.trumpet.model.Template
import com.torverel.trumpet.ui.cell.MessageSmallCellView
import databinding.CarouselBinding
import databinding.CellBinding
import layout.CarouselLayoutType
import utils.DimenUtils
import executors.BackgroundExecutor
import carousel.AutoScrollTask
import carousel.CarouselTouchListener
import carousel.PromoClickHandler
import carousel.PromoViewHandler
import com.telvorix.solitairesdk.R
import java.util.Timer

/**
 * The [TrumpetCarouselView] displays a carousel of promos that scrolls automatically.
 */
class TrumpetCarouselView : LinearLayout, Trumpet.TrumpetEventListener
{
    // Stays null until onFinishInflate, and every access uses safe calls, so the style setters do
    // nothing before inflation.
    private var binding: CarouselBinding? = null
    private var adapter: PromoAdapter? = null
    // Passed to the adapter at inflation and to every analytics event; flushQueue returns early
    // while it is empty.
    private var placement = ""

    // Acess to main thread Handler for Timertask
    internal val mainThread by lazy { Handler(Looper.getMainLooper()) }

    // Promos viewed before their analytics could be sent
    internal val queuedPromos = mutableListOf<Promo>()

    // Carousel Auto Scrolling task
    internal var autoScrollTask: Runnable? = null
    private var scrollDistancePx = 0
    private var autoScrollTimer: Timer? = null
    // Guards startAutoScroll against creating a second Timer while one is still running.
    private var timerScheduled = false

    // state management on pausing/starting of the carousel
    private var pausedByDetach = false
    private var destroyed = false

    // check to see if analytics has been sent
    private var analyticsSent = false
    private var state: CarouselState = CarouselState.NOT_INITIALIZED


    companion object {
        internal const val DEFAULT_INDEX = 0

        /**
         * Marks the view destroyed, so startAutoScroll no longer schedules and
         * onDetachedFromWindow skips its own cancel. The cancel here runs only if startAutoScroll
         * has built a task at least once.
         */
        fun release(view: TrumpetCarouselView){
            view.destroyed = true
            view.autoScrollTask?.let{ scrollTask ->
                view.mainThread.removeCallbacks(scrollTask)
                view.autoScrollTimer?.cancel()
                view.timerScheduled = false
            }
        }
    }

    // The only constructor, taking attributes, which is what XML inflation calls; defStyleAttr is
    // 0.
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0)

    override fun onFinishInflate() {
        super.onFinishInflate()
        orientation = VERTICAL

        // inflate layout and bind view
        LayoutInflater.from(context).inflate(R.layout.trumpet_carousel_view, this)

        // Throws NullPointerException with the resource name if the inflated layout lacks either
        // the recyclerView or the title child.
        binding = CarouselBinding(
            this,
            recyclerView = ViewBindings.findChildViewById<RecyclerView>(this, R.id.recyclerView)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.recyclerView)),
            title = ViewBindings.findChildViewById<TextView>(this, R.id.title)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.title)),
        )

        // set title and its click action
        binding?.title?.text = Trumpet.instance(context).config.carouselTitle.text
        // Tapping the title calls expandViaFeed on the SDK instance.
        binding?.title?.setOnClickListener { Trumpet.instance(context).expandViaFeed() }

        // Add views using carousel view adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // PromoAdapter keeps its own copy of placement, so a later change to this view's field
        // does not reach the adapter or the holders it creates.
        adapter = PromoAdapter(
            placement = placement,
            clickListener = PromoClickHandler(this),
            onPromoViewed = PromoViewHandler(this)
        )
        binding?.recyclerView?.adapter = adapter

        // add touch listener to the carousel
        binding?.recyclerView?.addOnItemTouchListener(CarouselTouchListener(this))

        // add Trumpet Listener to Trumpet SDK
        Trumpet.instance(context).listeners.add(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-registers on attach because detach removes the listener; the contains check avoids a
        // duplicate entry after onFinishInflate has already added it.
        if (!Trumpet.instance(context).listeners.contains(this)) {
            Trumpet.instance(context).listeners.add(this)
        }
        // Set before flushQueue and startAutoScroll, since both return early unless the state is
        // RESUMED.
        state = CarouselState.RESUMED
        Trumpet.instance(context).emitEvent {
            onCarouselDisplayed()
        }
        flushQueue()
        startAutoScroll()
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After release the timer is already cancelled, so only the listener removal below still
        // runs.
        if(!destroyed){
            pausedByDetach = true
            autoScrollTask?.let{ scrollTask ->
                mainThread.removeCallbacks(scrollTask)
                autoScrollTimer?.cancel()
                timerScheduled = false
            }
        }
        // detaching from window, remove Trumpet listener
        Trumpet.instance(context).listeners.remove(this)
    }


    // Returns unless the view is attached, placement is non-empty and the state is RESUMED; queued
    // promos wait for a later call that passes all three checks.
    internal fun flushQueue() {
        if(!isAttachedToWindow || placement.isEmpty() || state != CarouselState.RESUMED){
            return
        }
        if(!analyticsSent) {
            // Send analytics
            val trumpet = Trumpet.instance(context)
            val ctx = trumpet.placementContext()
            ctx.analytics.ensureAnalyticsConsent(CarouselViewedEvent(ctx, placement))
            ctx.analytics.ensureAnalyticsConsent(
                CarouselShownEvent(ctx, placement,
                    CarouselLayoutType.CAROUSEL))
            analyticsSent = true
        }

        if(queuedPromos.isEmpty()){
            return
        }

        // Duplicates in the queue are each reported; clearing afterwards stops a later flush from
        // sending them again.
        queuedPromos.forEach{
            trackPromo(it)
        }
        queuedPromos.clear()
    }

    // Sends one PromoViewed event tagged with the carousel layout and the current placement.
    private fun trackPromo(promo: Promo) {
        val trumpet = Trumpet.instance(context)
        val ctx = trumpet.placementContext()

        ctx.analytics.ensureAnalyticsConsent(
            PromoViewedEvent(ctx, promo, CarouselLayoutType.CAROUSEL, placement)
        )
    }

    /**
     * Pause automatic scrolling.
     */
    internal fun pause() {
        // The state is set before the destroyed check, so a released view is still marked PAUSED;
        // the next attach sets it back to RESUMED.
        state = CarouselState.PAUSED
        if(!destroyed){
            pausedByDetach = true
            autoScrollTask?.let{ scrollTask ->
                mainThread.removeCallbacks(scrollTask)
                autoScrollTimer?.cancel()
                timerScheduled = false
            }
        }
    }

    private fun startAutoScroll() {
        // The scroll can only start while the view is attached, resumed and not released.
        if(!isAttachedToWindow || state != CarouselState.RESUMED || destroyed){
            return
        }
        pausedByDetach = false
        if(!timerScheduled) {
            pausedByDetach = false
            val dp_256 = 256f
            // Recomputed on every fresh start from the current context.
            val scrollDistance = DimenUtils.dpToPx(context, dp_256)
            autoScrollTask = Runnable {
                binding?.recyclerView?.smoothScrollBy(scrollDistance, 0)
            }
            // A new Timer is created each time because a cancelled java.util.Timer cannot accept
            // new tasks.
            autoScrollTimer = Timer().apply {
                // seconds between intervals
                val secondsBetweenInterval: Long = 5
                // The first run is 5000 ms after scheduling, then every 5000 ms at a fixed delay.
                schedule(AutoScrollTask(this@TrumpetCarouselView),secondsBetweenInterval*1000, secondsBetweenInterval*1000)
            }
            timerScheduled = true
        }
    }

    /**
     * Sets the carousel style.
     *
     * @param applyStyle The style to apply to the carousel.
     */
    fun setCarouselStyle(applyStyle: (RecyclerView) -> Unit) {
        // The lambda runs with the RecyclerView as receiver; before inflation it is never called.
        binding?.recyclerView?.apply(applyStyle)
    }

    /**
     * Sets the title style.
     *
     * @param applyStyle The style to apply to the title.
     */
    fun setTitleStyle(applyStyle: (TextView) -> Unit) {
        binding?.title?.apply(applyStyle)
    }

    override fun onPromosLoaded() {
        // Posting makes the list swap and the notify run on the main looper, whatever thread
        // invokes this callback.
        mainThread.post {
            adapter?.promos = Trumpet.instance(context).promos
            // A full refresh: every visible cell is rebound against the new list.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onPromosFailedToLoad() {
        // do nothing
    }

    override fun onCarouselDisplayed() {

    }

    override fun onCarouselEmptyState() {
        // no need to update anything here
    }

    override fun onNewsfeedDisplayed() {
        // no need to update anything here
    }

    override fun onNewsfeedDismissed() {
        // no need to update anything here
    }

    override fun onNewsfeedEmptyState() {
        // no need to update anything here
    }

    override fun onExpandedScreenDisplayed() {
        // no need to update anything here
    }

    override fun onExpandedScreenDismissed() {
        // no need to update anything here
    }

    /**
     * Promo Adapter for carousel
     *
     */
    internal class PromoAdapter(
        var placement: String,
        private val clickListener: MessageSmallCellView.OnPromoClickListener,
        private val onPromoViewed: (Promo) -> Unit
    ) : RecyclerView.Adapter<BaseViewHolder>() {

        var promos: List<Promo> = emptyList()

        override fun getItemCount(): Int = promos.size

        override fun getItemViewType(position: Int): Int {
            // Only TEMPLATE_1 maps to view type 0; any other templateId throws here, so every
            // promo in the list must use that template.
            return when (promos[position].templateId) {
                Template.TEMPLATE_1 -> 0
                else -> {
                    throw IllegalStateException(
                        "Invalid template ${promos[position].templateId}"
                    )
                }
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            when(holder){
                is Template1ViewHolder -> {
                    // The promo is stored on the holder so onViewAttachedToWindow can report it
                    // when the cell appears.
                    holder.promo = promos[position]
                    holder.binding.cell.bind(
                        promo = promos[position],
                        layoutType = CarouselLayoutType.CAROUSEL,
                        placement = holder.placement,
                        onPromoClickListener = holder.clickListener
                    )
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return when (viewType) {
                0 -> {
                    val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
                    val cellView = layoutInflater.inflate(
                        R.layout.trumpet_carousel_adapter_template_1,parent,false
                    ) as MessageSmallCellView
                    // The inflated cell serves as both root and cell in the binding, and
                    // inflateLayout with the SMALL type runs before the holder is created.
                    CellBinding(cellView, cellView).run {
                       root.apply {
                           inflateLayout(MessageSmallCellView.CellType.SMALL)
                       }
                        // The holder captures the adapter's placement and click listener as they
                        // are at creation time.
                        Template1ViewHolder(
                            binding = this,
                            placement = placement,
                            clickListener = clickListener
                        )
                    }
                }
                else -> throw IllegalArgumentException("Unknown viewType $viewType")
            }
        }

        override fun onViewAttachedToWindow(holder: BaseViewHolder) {
            when(holder){
                is Template1ViewHolder -> {
                    // Runs each time a bound cell is attached, so the same promo can be reported
                    // again as it scrolls back into view. A holder not yet bound has a null promo
                    // and is skipped.
                    holder.promo?.let{ promo-> onPromoViewed.invoke(promo) }
                }
            }
        }
    }

    // The constructor only accepts a MessageSmallCellView, so every holder's itemView is one.
    internal abstract class BaseViewHolder(view: MessageSmallCellView) : RecyclerView.ViewHolder(view)

    internal class Template1ViewHolder(
        val binding: CellBinding,
        val placement: String,
        val clickListener: MessageSmallCellView.OnPromoClickListener
    ) : BaseViewHolder(binding.root){
        var promo: Promo? = null
    }

    // The view starts in NOT_INITIALIZED, moves to RESUMED on attach and to PAUSED through pause.
    enum class CarouselState{
        NOT_INITIALIZED,
        INITIALIZED,
        RESUMED,
        PAUSED,

    }
}

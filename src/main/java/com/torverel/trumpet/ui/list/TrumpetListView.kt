/*
 * A FrameLayout that, once inflated from XML, adds its own RecyclerView with a vertical
 * LinearLayoutManager and a PromoAdapter. The adapter maps each promo's template to a view type,
 * and only TEMPLATE_1 is accepted. Binding stores the promo in its CellViewHolder so that when the
 * holder's view is later attached to the window, the promo reaches the listener created from
 * PromoAttachListener(this).
 */
package com.torverel.trumpet.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.torverel.trumpet.model.Promo
import com.torverel.trumpet.model.Template
import com.torverel.trumpet.ui.cell.MessageSmallCellView
import com.telvorix.solitairesdk.R
import layout.CarouselLayoutType
import h9.PromoAttachListener
import w8.CellItemBinding
import w8.TrumpetListViewBinding

class TrumpetListView(context: Context, aSet: AttributeSet?) : FrameLayout(context, aSet, NO_STYLE) {

    private var binding: TrumpetListViewBinding? = null
    var adapter: PromoAdapter? = null
    val seenPromos = LinkedHashMap<Any, Any>()
    var placement = ""

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Attaching to this view makes the layout's children direct descendants, so the lookup
        // below searches inside them.
        LayoutInflater.from(context).inflate(R.layout.trumpet_list_view, this)
        val view = ViewBindings.findChildViewById<RecyclerView>(this, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.recyclerView))
        binding = TrumpetListViewBinding(this, view).also {
            view.layoutManager = LinearLayoutManager(context)
            // The adapter is also kept in the public field so code outside can reach its promos
            // list.
            val promoAdapter = PromoAdapter(PromoAttachListener(this)).also {
                adapter = it
            }
            it.recyclerView.adapter = promoAdapter
        }
    }

    /**
     * Common base for holders, so the adapter can later serve other cell types through the same
     * type.
     */
    abstract class PromoViewHolder(
        v: FrameLayout
    ) : RecyclerView.ViewHolder(v)

    class CellViewHolder(
        val binding: CellItemBinding
    ) : PromoViewHolder(binding.root) {

        var promo: Promo? = null
    }

    class PromoAdapter(
        private val onPromoAttached: (Promo) -> Unit
    ) : RecyclerView.Adapter<PromoViewHolder>() {

        /**
         * A plain property: assigning a new list triggers no notify call here.
         */
        var promos: List<Promo> = emptyList()

        /**
         * Any template other than TEMPLATE_1 throws, so one such promo in the list fails while the
         * list is being laid out.
         */
        override fun getItemViewType(position: Int): Int {
            val promo = promos[position]
            return when (promo.templateId) {
                Template.TEMPLATE_1 -> 0
                else -> throw IllegalStateException("Invalid template ${promo.templateId}")
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder =
            when (viewType) {
                0 -> {
                    val inflater = LayoutInflater.from(parent.context)
                    // attachToRoot is false because RecyclerView adds the item view itself.
                    val itemView = inflater.inflate(R.layout.trumpet_list_adapter_template_1, parent, false)
                    val cell = ViewBindings.findChildViewById<MessageSmallCellView>(itemView, R.id.cell)
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(R.id.cell))
                    val itemViewBinding = CellItemBinding(itemView as FrameLayout, cell)
                    // The cell layout is inflated once per holder; later binds reuse it.
                    cell.inflateLayout(MessageSmallCellView.CellType.MEDIUM)
                    CellViewHolder(itemViewBinding)
                }
                else -> throw IllegalArgumentException("Unknown viewType $viewType")
            }

        override fun getItemCount(): Int = promos.size

        override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
            // Only CellViewHolder is handled; any other holder subclass is left unbound.
            when (holder) {
                is CellViewHolder -> {
                    // The promo is stored on the holder first, so the attach callback can find it
                    // later.
                    val promo = promos[position].also {
                        holder.promo = it
                    }
                    holder.binding.cell.bind(promo, CarouselLayoutType.NEWSFEED, "", null)
                }
            }
        }

        override fun onViewAttachedToWindow(holder: PromoViewHolder) {
            when (holder) {
                is CellViewHolder -> holder.promo?.also(onPromoAttached::invoke)
            }
        }
    }

    private companion object {
        private const val NO_STYLE = 0
    }
}

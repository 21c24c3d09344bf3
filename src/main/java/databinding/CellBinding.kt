package databinding

import androidx.viewbinding.ViewBinding
import com.torverel.trumpet.ui.cell.MessageSmallCellView

/** Binds trumpet_carousel_adapter_template_1, whose root is the cell itself. */
internal class CellBinding(
    private val rootView: MessageSmallCellView,
    val cell: MessageSmallCellView
) : ViewBinding {
    override fun getRoot(): MessageSmallCellView = rootView
}

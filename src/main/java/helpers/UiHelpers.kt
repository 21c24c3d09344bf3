package helpers

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import com.lansano.otpublishers.headless.UI.UIProperty.c_2
import org.json.JSONObject

/** View helpers of the consent screens' filter buttons and list items. */
object UiHelpers {
    @JvmStatic
    fun isEmptyJson(json: JSONObject?): Boolean = json == null || json.length() == 0

    /** Sets the view's background colour; a null or empty colour leaves it as it is. */
    @JvmStatic
    fun applyBackgroundColor(view: View?, color: String?) {
        if (view != null && !color.isNullOrEmpty()) {
            view.setBackgroundColor(Color.parseColor(color))
        }
    }

    /** The button takes the property's own background colour, else backgroundColor, else inactiveColor. */
    @JvmStatic
    fun applyButtonBackground(
        context: Context,
        button: Button,
        property: c_2,
        backgroundColor: String?,
        inactiveColor: String?
    ) {
        val color = property.e_2.takeUnless { it.isNullOrEmpty() }
            ?: backgroundColor.takeUnless { it.isNullOrEmpty() }
            ?: inactiveColor
        applyBackgroundColor(button, color)
    }
}

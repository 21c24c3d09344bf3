// Stand-in for the consent-management SDK core (not in the repo, not served): its UI helper that styles the
// consent switches, texts and sheets (made with a kind number; its helpers are static).
package styling

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.text.HtmlCompat
import com.lansano.otpublishers.headless.Internal.Event.a_2
import com.lansano.otpublishers.headless.Internal.Helper.OTHelper
import com.lansano.otpublishers.headless.Internal.UIUtils
import com.lansano.otpublishers.headless.UI.UIProperty.c_2
import com.lansano.otpublishers.headless.UI.UIProperty.e
import com.lansano.otpublishers.headless.UI.UIProperty.l
import helpers.UiHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lansano.otpublishers.headless.Internal.Event.EventRecorder
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.UIProperty.DetailsUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.FilterUIProperty2
import com.lansano.otpublishers.headless.UI.UIProperty.GlobalUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.j
import events.ConsentRequest
import org.json.JSONArray
import org.json.JSONObject

class SwitchStyler(val kind: Int) {
    companion object {
        /** Tints the switch's track with [color] (a colour string); an empty colour leaves it as it is. */
        @JvmStatic
        fun styleSwitch(context: Context, switch: SwitchCompat, styleConfig: Any?, color: String?) {
            if (!color.isNullOrEmpty()) switch.trackTintList = ColorStateList.valueOf(Color.parseColor(color))
        }

        /** Shows the switch's new state: its track takes [color], the screen's on or off colour. */
        @JvmStatic
        fun saveConsentStatus(context: Context, switch: SwitchCompat, consentTag: String?, color: String?) =
            styleSwitch(context, switch, consentTag, color)

        /** Same as [applyTextAlignment]: the text style's alignment. */
        @JvmStatic
        fun applyText(view: TextView, alignment: String?) = applyTextAlignment(view, alignment)

        /** Aligns the text: "left"/"start", "center" or "right"/"end"; anything else leaves it as it is. */
        @JvmStatic
        fun applyTextAlignment(view: TextView, alignment: String?) {
            when (alignment?.lowercase()) {
                "left", "start" -> view.gravity = Gravity.START
                "center" -> view.gravity = Gravity.CENTER_HORIZONTAL
                "right", "end" -> view.gravity = Gravity.END
            }
        }

        /** Shows [text] in the view. */
        @JvmStatic
        fun applyTextWithContext(context: Context, view: TextView, text: String?) {
            view.text = text
        }

        /** Typeface: the configuration's font for the font name, else the family (or the view's own) in the style. */
        @JvmStatic
        fun applyFont(view: TextView, font: FilterUIProperty2, otConfiguration: OTConfiguration?) {
            val configured = if (!font.otFontFamily.isNullOrEmpty()) otConfiguration?.getOtTypeFaceMap(font.otFontFamily) else null
            val style = FilterUIProperty2.resolveStyle(font.fontWeight, view)
            view.typeface = configured
                ?: if (!font.fontFamily.isNullOrEmpty()) Typeface.create(font.fontFamily, style)
                else Typeface.create(view.typeface, style)
        }

        /** Opens the sheet fully, at the activity's full height, on a transparent frame. */
        @JvmStatic
        fun adjustBottomSheet(activity: Activity?, dialog: BottomSheetDialog?) {
            val sheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
            val behavior = BottomSheetBehavior.from(sheet)
            val height = activity?.resources?.displayMetrics?.heightPixels ?: return
            sheet.layoutParams = sheet.layoutParams.apply { this.height = height }
            behavior.peekHeight = height
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        /** The UI mode of the configuration: Configuration.UI_MODE_NIGHT_YES or _NO. */
        @JvmStatic
        fun getThemeMode(context: Context, otConfiguration: OTConfiguration?): Int =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        /** This stand-in keeps the screen's property as its data gave it. */
        @JvmStatic
        fun mergeUIProperty(uxParams: JSONObject, property: DetailsUIProperty?, linkProperty: j?): DetailsUIProperty? =
            property

        /** This stand-in keeps the screen's property as its data gave it. */
        @JvmStatic
        fun mergeDetailsProperty(uxParams: JSONObject, property: DetailsUIProperty?, global: GlobalUIProperty?): DetailsUIProperty? =
            property

        /** This stand-in keeps the preference center's template as its data gave it. */
        @JvmStatic
        fun mergeUiProperty(uxParams: JSONObject, property: l?, linkProperty: j?): l? = property

        /** The screen's width ([width] true) or height in pixels. */
        @JvmStatic
        fun getScreenDimension(activity: Activity, width: Boolean): Int {
            val metrics = activity.resources.displayMetrics
            return if (width) metrics.widthPixels else metrics.heightPixels
        }

        @JvmStatic
        fun hideDivider(divider: View) {
            divider.visibility = View.GONE
        }

        /** Shows [text], which may hold HTML markup, in the view. */
        @JvmStatic
        fun setFormattedText(context: Context, view: TextView, text: String?) {
            view.text = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        /** Typeface: the configuration's font for the font name, else the family (or the view's own) in the style. */
        @JvmStatic
        fun applyTextFont(view: TextView, font: e, otConfiguration: OTConfiguration?) {
            val configured = if (!font.e.isNullOrEmpty()) otConfiguration?.getOtTypeFaceMap(font.e) else null
            val style = e.a(font.d_3, view)
            view.typeface = configured
                ?: if (!font.b.isNullOrEmpty()) Typeface.create(font.b, style)
                else Typeface.create(view.typeface, style)
        }

        @JvmStatic
        fun applyButtonFont(button: TextView, font: e, otConfiguration: OTConfiguration?) =
            applyTextFont(button, font, otConfiguration)

        /** The button takes the property's own background colour, else [backgroundColor], else [inactiveColor]. */
        @JvmStatic
        fun applyButtonBackground(context: Context, button: Button, property: c_2, backgroundColor: String?, inactiveColor: String?) =
            UiHelpers.applyButtonBackground(context, button, property, backgroundColor, inactiveColor)

        @JvmStatic
        fun configureBottomSheet(activity: Activity?, dialog: BottomSheetDialog?) = adjustBottomSheet(activity, dialog)

        /** This stand-in keeps the screen as its layout styles it. */
        @JvmStatic
        fun applyStyle(context: Context, style: JSONObject?) {}

        /** Shows [text] in the view. */
        @JvmStatic
        fun applyTextStyle(context: Context, view: TextView, text: String?) {
            view.text = text
        }

        @JvmStatic
        fun updateDialogLayout(activity: Activity?, dialog: BottomSheetDialog?) = adjustBottomSheet(activity, dialog)

        @JvmStatic
        fun applyDialogLayout(activity: Activity?, dialog: BottomSheetDialog?) = adjustBottomSheet(activity, dialog)

        /** Inflates [layoutId], in the SDK's theme when the context's theme is not an AppCompat one. */
        @JvmStatic
        fun inflateLayout(context: Context, inflater: LayoutInflater, container: ViewGroup?, layoutId: Int): View? {
            val themedInflater = if (UIUtils.useSdkTheme(context))
                OTHelper.getThemedInflater(context, com.lansano.otpublishers.headless.R.style.OTSDKTheme, inflater)
            else inflater
            return themedInflater.inflate(layoutId, container, false)
        }

        /** This stand-in keeps the footer as its layout draws it. */
        @JvmStatic
        fun applyFooterStyle(footer: View, context: Context) {}

        /** Hands a UI event to the listener, if there is one. */
        @JvmStatic
        fun sendEvent(request: ConsentRequest, listener: a_2?) {
            listener?.a(request)
        }

        @JvmStatic
        fun isJsonArrayEmpty(array: JSONArray?): Boolean = array == null || array.length() == 0

        /** Hands a legitimate-interest change to the UI's event callback, if there is one. */
        @JvmStatic
        fun sendLegIntDataToUI(request: ConsentRequest, callback: EventRecorder?) {
            callback?.sendEvent(request)
        }
    }
}

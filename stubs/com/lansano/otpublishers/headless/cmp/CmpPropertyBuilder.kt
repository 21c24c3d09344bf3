// Stand-in for the consent-management SDK core (not in the repo, not served):
// builds the UI properties of the consent screens from their data. This stand-in gives the default styles.
package com.lansano.otpublishers.headless.cmp

import android.content.Context
import com.lansano.otpublishers.headless.UI.UIProperty.DetailsUIProperty
import com.lansano.otpublishers.headless.UI.UIProperty.UcUiProperty
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpDataModel
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorDetailData
import org.json.JSONObject

class CmpPropertyBuilder(val themeMode: Int, val context: Context?, val kind: Int) {
    fun buildDetailsUIProperty(data: JSONObject, isVendor: Boolean, model: CmpDataModel): DetailsUIProperty =
        DetailsUIProperty()

    fun build(): VendorDetailData? = VendorDetailData()

    companion object {
        /** The universal-consent screen's property; this stand-in gives its defaults. */
        @JvmStatic
        fun getUcUiProperty(context: Context): UcUiProperty = UcUiProperty()

        @JvmStatic
        fun buildUcUiProperty(context: Context): UcUiProperty = getUcUiProperty(context)
    }
}

// Stand-in for the consent-management SDK core (not in the repo, not served):
// loads the consent screens' data before they render. This stand-in downloads nothing: it stores
// the data file that ships with it (res/raw/consent_data.json: the preference centre's texts, its
// purpose groups and its vendors) in the CMP preferences, then ends the load.
package consent

import android.content.Context
import com.lansano.otpublishers.headless.R
import androidx.lifecycle.LifecycleOwner
import com.lansano.otpublishers.headless.cmp.api.n_2
import org.json.JSONObject

class ConsentLoader(context: Context, val kind: Int) {
    fun load(context: Context, owner: LifecycleOwner, callback: n_2) {
        val data = JSONObject(context.resources.openRawResource(R.raw.consent_data).bufferedReader().use { it.readText() })
        val edit = context.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
        ).edit()
        for (key in data.keys()) edit.putString(key, data.get(key).toString())
        edit.commit()
        callback.onLoaded()
    }
}

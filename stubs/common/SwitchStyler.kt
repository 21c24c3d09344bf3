// Stand-in for the merged helper class `common.SwitchStyler` (not in the repo): an int-kind object handed on
// to the Moloco ad loader, and the empty-JSON check the consent data code calls.
package common

import org.json.JSONObject

class SwitchStyler(val kind: Int) {
    companion object {
        @JvmStatic
        fun isEmptyObject(obj: JSONObject?): Boolean = obj == null || obj.length() == 0
    }
}

/*
 * Turns broadcasts that carry a JSON string in the arguments extra into c_2 logging calls, but
 * only when the JSON action matches the log-message action.
 */
package logs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bumptech.glide.c_2
import org.json.JSONException
import org.json.JSONObject

class LogBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            val args = intent.getStringExtra("arguments")
            if (args != null) {
                val json = JSONObject(args)
                if (json.getString("action") == "mm_commons_log-message") {
                    // Levels 0 and 1 go to c_2.n, and level 2 goes to c_2.m with a null throwable;
                    // any other level is dropped.
                    when (json.getInt("log_level")) {
                        0, 1 -> {
                            val tag = json.getString("tag")
                            val message = json.getString("message")
                            c_2.n(context, tag, message)
                        }

                        2 -> {
                            val tag = json.getString("tag")
                            val message = json.getString("message")
                            c_2.m(context, tag, message, null)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // Reached on malformed JSON or a missing action, log_level, tag or message key;
            // nothing is logged then.
            e.printStackTrace()
        }
    }
}

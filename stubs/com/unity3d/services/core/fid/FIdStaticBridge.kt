// Stand-in for the Unity ads SDK's Firebase-analytics bridge (not served here): no Firebase analytics instance is
// present, so no app instance id is given.
package com.unity3d.services.core.fid

import android.content.Context
import com.google.android.gms.tasks.Task

class FIdStaticBridge {
    interface Instance {
        val appInstanceId: Task<String>?
    }

    fun getInstance(context: Context): Instance? = null
}

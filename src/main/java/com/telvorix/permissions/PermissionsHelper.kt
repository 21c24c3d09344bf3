/*
 * Checks and requests the runtime permission to post notifications. hasNotificationsPermission
 * treats devices below Android 13 as already allowed, and checkNotificationsPermission asks for
 * the permission only when that check fails.
 */
package com.telvorix.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.annotation.Size
import androidx.core.content.ContextCompat

object PermissionsHelper {

    /**
     * The permission result comes back to the activity's onRequestPermissionsResult under this
     * code.
     */
    private const val REQUEST_CODE_NOTIFICATIONS_PERMISSION = 1006

    @SuppressLint("InlinedApi")
    @JvmStatic
    fun checkNotificationsPermission(activity: Activity) {
        if (!hasNotificationsPermission(activity)) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                REQUEST_CODE_NOTIFICATIONS_PERMISSION
            )
        }
    }

    /**
     * Returns `true` if the app may post notifications.
     */
    @JvmStatic
    fun hasNotificationsPermission(context: Context): Boolean {
        // Below API 33 notifications need no runtime grant, which is also why the InlinedApi
        // warning on POST_NOTIFICATIONS is suppressed above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true
        }
        return hasPermissions(context, Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Returns true if the app has all the specified permissions. */
    private fun hasPermissions(context: Context, @Size(min = 1) vararg permissions: String): Boolean = permissions.all { permission ->
        ContextCompat.checkSelfPermission(
            context,
            permission,
        ) == PackageManager.PERMISSION_GRANTED
    }
}

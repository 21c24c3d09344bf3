// Stand-in for the Sony SmartWatch extension SDK's helpers (the SDK is not served): the one the project calls.
package com.sonyericsson.extras.liveware.extension.util;

import android.content.Context;

public final class ExtensionUtils {
    private ExtensionUtils() {}

    /** The android.resource uri of one of the app's resources, as the host app reads icons. */
    public static String getUriString(Context context, int resourceId) {
        return "android.resource://" + context.getPackageName() + "/" + resourceId;
    }
}

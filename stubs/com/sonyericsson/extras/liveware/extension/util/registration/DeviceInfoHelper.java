// Stand-in for the Sony SmartWatch extension SDK's device look-up (the SDK is not served and no watch is
// paired here): a host app named in SMARTWATCH_2_HOSTS counts as a SmartWatch 2, any other as the original
// SmartWatch.
package com.sonyericsson.extras.liveware.extension.util.registration;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class DeviceInfoHelper {
    public static final Set<String> SMARTWATCH_2_HOSTS = new HashSet<>();

    private DeviceInfoHelper() {}

    public static boolean isSmartWatch2ApiAndScreenDetected(Context context, String hostAppPackageName) {
        return SMARTWATCH_2_HOSTS.contains(hostAppPackageName);
    }
}

// Stand-in for the Sony SmartWatch extension SDK's registration description (the SDK is not served and no host
// app is here to register with): what an extension service tells a host app about itself.
package com.sonyericsson.extras.liveware.extension.util.registration;

import android.content.ContentValues;

public abstract class RegistrationInformation {
    public abstract int getRequiredWidgetApiVersion();

    public abstract int getRequiredSensorApiVersion();

    public abstract int getRequiredNotificationApiVersion();

    public abstract int getRequiredControlApiVersion();

    public int getTargetControlApiVersion() {
        return getRequiredControlApiVersion();
    }

    public abstract ContentValues getExtensionRegistrationConfiguration();

    public abstract boolean isDisplaySizeSupported(int width, int height);
}

// Stand-in for the Sony SmartWatch extension SDK's control API constants (the SDK is not served and the watch
// is a device not here). Only the constant the project reads.
package com.sonyericsson.extras.liveware.aef.control;

public final class Control {
    private Control() {}

    public static final class Intents {
        private Intents() {}

        /** A finger lifted from the watch screen: the touch the controls play on (their doTouch checks 2). */
        public static final int TOUCH_ACTION_RELEASE = 2;
    }
}

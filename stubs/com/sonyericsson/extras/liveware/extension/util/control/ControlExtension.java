// Stand-in for the Sony SmartWatch extension SDK's control base class (the SDK is not served and the watch and
// its host app are a device not here). The members the project's controls call and override. What a control
// sends to the host app (screen images, vibrations, screen state) goes out as a broadcast to the host app's
// package, which is where the host app would take it.
package com.sonyericsson.extras.liveware.extension.util.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

public abstract class ControlExtension {
    protected final Context mContext;
    protected final String mHostAppPackageName;

    public ControlExtension(Context context, String hostAppPackageName) {
        mContext = context;
        mHostAppPackageName = hostAppPackageName;
    }

    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onKey(int action, int keyCode, long timeStamp) {}

    public void onTouch(ControlTouchEvent event) {}

    public void onSwipe(int direction) {}

    /** Sends a whole screen image; the project's controls send their own (only the changed part). */
    protected void showBitmap(Bitmap bitmap) {}

    /** The same screen-state intent the controls send themselves to turn the watch screen on or off. */
    protected void setScreenState(int state) {
        Intent intent = new Intent("com.sonyericsson.extras.aef.control.SET_SCREEN_STATE");
        intent.putExtra("screen_state", state);
        sendToHostApp(intent);
    }

    /** The control ends: it is paused, stopped and destroyed. */
    public void destroy() {
        onPause();
        onStop();
        onDestroy();
    }

    protected void sendToHostApp(Intent intent) {
        intent.setPackage(mHostAppPackageName);
        mContext.sendBroadcast(intent);
    }
}

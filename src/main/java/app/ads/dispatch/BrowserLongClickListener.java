/*
 * Long-click handler shared by two browser activities. Action 0 casts the stored activity to
 * `SmaatoSdkBrowserActivity`, and any other code to `BrowserActivity`. The result is returned as
 * the `onLongClick` result, which tells Android whether the long click was consumed. The
 * activity's type must match the code, or the cast throws.
 */
package app.ads.dispatch;

import android.app.Activity;
import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;

import net.pubnative.lite.sdk.utils.browser.BrowserActivity;

public final class BrowserLongClickListener implements
        View.OnLongClickListener {
    public final Activity activity;
    public final int action;

    public BrowserLongClickListener(final Activity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(final View view) {
        // Putting `default` first does not affect matching: action 0 still reaches its own case,
        // and the view is passed through unchanged.
        switch (action) {
            default: {
                return BrowserActivity.a(
                        (BrowserActivity) activity,
                        view
                );
            }
            case 0: {
                return SmaatoSdkBrowserActivity.a(
                        (SmaatoSdkBrowserActivity) activity,
                        view
                );
            }
        }
    }
}

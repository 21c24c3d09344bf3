/*
 * Click actions for the Smaato in-app browser. Because the class extends
 * `DoubleClickPreventionListener`, `processClick` is reached through that base class. Action 0
 * finishes the activity. Every other code hands the activity's browser presenter to
 * `Objects.onNotNull` together with a `PresenterAction` carrying a code between 12 and 15.
 */
package app.ads.dispatch;

import com.smaato.sdk.core.browser.DoubleClickPreventionListener;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.Objects;

/**
 * Runs one of several click actions on the browser activity,
 * selected by {@code action}.
 */
public final class BrowserDoubleClickListener extends
        DoubleClickPreventionListener {

    public final SmaatoSdkBrowserActivity activity;
    public final int action;

    public BrowserDoubleClickListener(
            final SmaatoSdkBrowserActivity activity,
            final int action
    ) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void processClick() {
        // Action 1 maps to presenter code 12, 2 to 13 and 3 to 14; any other value, including 4 or
        // a negative, maps to 15. The presenter is read at click time, so a presenter assigned
        // after construction is the one used.
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                Objects.onNotNull(
                        activity.browserPresenter,
                        new PresenterAction(12)
                );
                break;
            case 2:
                Objects.onNotNull(
                        activity.browserPresenter,
                        new PresenterAction(13)
                );
                break;
            case 3:
                Objects.onNotNull(
                        activity.browserPresenter,
                        new PresenterAction(14)
                );
                break;
            default:
                Objects.onNotNull(
                        activity.browserPresenter,
                        new PresenterAction(15)
                );
        }
    }
}

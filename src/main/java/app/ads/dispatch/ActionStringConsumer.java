/*
 * Applies one string, captured at construction, to the object passed to `accept`, with action
 * picking the target type and call. Codes 0 to 17 each have their own branch, and any other code
 * wraps the string in a `VastElementLoadingException` logged on a `VastElementPresenter`. The
 * string reaches several kinds of targets: browser activity helpers, web view client callbacks,
 * rich media callbacks, MRAID JS methods, the MRAID interactor, and VAST element presenters and
 * views. The object's runtime type must match the chosen branch, or the cast fails.
 */
package app.ads.dispatch;

import android.widget.TextView;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ResizeManager$Listener;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.widget.element.VastElementLoadingException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class ActionStringConsumer implements Consumer {
    /**
     * Passed as-is to every branch. This class does not check it for null or emptiness.
     */
    public final String value;
    public final int action;

    @Override
    public final void accept(final Object o) {
        switch (action) {
            case 0: {
                // Argument order varies by branch: here the string comes first, while case 1 puts
                // the text view first.
                SmaatoSdkBrowserActivity.g(
                        value,
                        (DelayedActivityTask) o
                );
                break;
            }
            case 1: {
                SmaatoSdkBrowserActivity.j(
                        (TextView) o,
                        value
                );
                break;
            }
            case 2: {
                // Cases 2 and 3 send the string to two different static `BaseWebViewClient`
                // helpers with the callback.
                BaseWebViewClient.a(
                        value,
                        (BaseWebViewClient.WebViewClientCallback) o
                );
                break;
            }
            case 3: {
                BaseWebViewClient.e(
                        value,
                        (BaseWebViewClient.WebViewClientCallback) o
                );
                break;
            }
            case 4: {
                ((ResizeManager$Listener) o).onResizeFailed(
                        value
                );
                break;
            }
            case 5: {
                ((RichMediaWebView.Callback) o).onUrlClicked(
                        value
                );
                break;
            }
            case 6: {
                ((RichMediaWebView.Callback) o).onAdViolation(
                        "AUTO_REDIRECT",
                        value
                );
                break;
            }
            case 7: {
                // Cases 7 to 9 pass the string and a `BiConsumer` to three different
                // `MraidJsMethods` helpers.
                MraidJsMethods.l(
                        value,
                        (BiConsumer) o
                );
                break;
            }
            case 8: {
                MraidJsMethods.k(
                        value,
                        (BiConsumer) o
                );
                break;
            }
            case 9: {
                MraidJsMethods.b(
                        value,
                        (BiConsumer) o
                );
                break;
            }
            case 10: {
                // Cases 10 to 12 pass the string and an interactor callback to three different
                // `MraidInteractor` helpers.
                MraidInteractor.m(
                        value,
                        (MraidInteractor.Callback) o
                );
                break;
            }
            case 11: {
                MraidInteractor.p(
                        value,
                        (MraidInteractor.Callback) o
                );
                break;
            }
            case 12: {
                MraidInteractor.D(
                        value,
                        (MraidInteractor.Callback) o
                );
                break;
            }
            case 13: {
                ((Consumer) o).accept(
                        value
                );
                break;
            }
            case 14: {
                ((Consumer) o).accept(
                        value
                );
                break;
            }
            case 15: {
                // Case 15 targets a presenter listener. Cases 16 and 17 pass a presenter to two
                // `VastElementView` helpers.
                VastElementPresenterImpl.d(
                        value,
                        (VastElementPresenter.Listener) o
                );
                break;
            }
            case 16: {
                VastElementView.f(
                        value,
                        (VastElementPresenter) o
                );
                break;
            }
            case 17: {
                VastElementView.c(
                        value,
                        (VastElementPresenter) o
                );
                break;
            }
            default: {
                ((VastElementPresenter) o).logError(
                        new VastElementLoadingException(value)
                );
                break;
            }
        }
    }

    public ActionStringConsumer(
            final String value,
            final int action
    ) {
        this.action = action;
        this.value = value;
    }
}

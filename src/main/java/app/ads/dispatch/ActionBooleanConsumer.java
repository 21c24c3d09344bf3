/*
 * Applies one boolean, captured at construction, to whatever element `accept` receives, with
 * action choosing how. Codes 0 and 1 pass a view and the flag to browser activity helpers. Code 2
 * passes the flag to a network-state callback helper, and code 3 updates a video player's mute
 * icon. Any other code drives the VAST mute flow on a presenter. In that flow it logs the click,
 * stores the flag on the player model, fires the mute or unmute tracking event with the current
 * player state, and notifies the event listener. Last, it reports a Smaato listener event.
 */
package app.ads.dispatch;

import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.ad.VastPlayerListenerEvent;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

import playerevents.EventListenerConsumer;

import playercontrols.PresenterHolderCallback;

import playercontrols.VastPresenterHolder;

public final class ActionBooleanConsumer implements
        Consumer {
    public final int action;
    /**
     * The flag that every branch applies. The default branch reads it as muted (true) or unmuted
     * (false).
     */
    public final boolean muted;

    @Override
    public final void accept(final Object element) {
        switch (action) {
            case 0: {
                // Cases 0 and 1 pass the same view and flag to two different static helpers of the
                // browser activity.
                SmaatoSdkBrowserActivity.f(
                        (View) element,
                        muted
                );
                break;
            }
            case 1: {
                SmaatoSdkBrowserActivity.d(
                        (View) element,
                        muted
                );
                break;
            }
            case 2: {
                // Here the flag comes before the callback, the reverse of the browser helpers'
                // argument order.
                NetworkStateMonitor.b(
                        muted,
                        (NetworkStateMonitor.Callback) element
                );
                break;
            }
            case 3: {
                ((VideoPlayerView) element).changeMuteIcon(
                        muted
                );
                break;
            }
            default: {
                // The element is cast to `PresenterHolderCallback` and then to
                // `VastPresenterHolder`, so it must actually be a `VastPresenterHolder`.
                final PresenterHolderCallback presenterHolderCallback = (PresenterHolderCallback) element;
                if (muted) {
                    final VastVideoPlayerPresenter presenter = ((VastPresenterHolder) presenterHolderCallback).presenter;
                    presenter.logger.debug(LogDomain.VAST, "onMuteClicked");
                    final com.smaato.sdk.video.vast.vastplayer.a_2 playerModel = presenter.videoPlayerModel;
                    // The flag is stored on the model before the tracking event fires and the
                    // listeners hear of it.
                    playerModel.g = true;
                    final VastEvent event = VastEvent.MUTE;
                    final PlayerState state = playerModel.a();
                    playerModel.a.triggerEventByName(event, state);
                    // Takes the listener from `c.get()` and hands it to `Objects.onNotNull` with
                    // an `EventListenerConsumer`, code 19 here and 13 in the unmute branch.
                    Objects.onNotNull((VastVideoPlayer.EventListener) playerModel.c.get(), new EventListenerConsumer(19));
                    playerModel.b(VastPlayerListenerEvent.SMAATO_VIDEO_MUTE_CLICKED);
                } else {
                    final VastVideoPlayerPresenter presenter = ((VastPresenterHolder) presenterHolderCallback).presenter;
                    presenter.logger.debug(LogDomain.VAST, "onUnmuteClicked");
                    final com.smaato.sdk.video.vast.vastplayer.a_2 playerModel = presenter.videoPlayerModel;
                    playerModel.g = false;
                    final VastEvent event = VastEvent.UNMUTE;
                    final PlayerState state = playerModel.a();
                    playerModel.a.triggerEventByName(event, state);
                    Objects.onNotNull((VastVideoPlayer.EventListener) playerModel.c.get(), new EventListenerConsumer(13));
                    playerModel.b(VastPlayerListenerEvent.SMAATO_VIDEO_UNMUTE_CLICKED);
                }
                break;
            }
        }
    }

    /**
     * Arguments come as (muted, action), the reverse of the order in which the constructor assigns
     * the fields.
     */
    public ActionBooleanConsumer(final boolean muted, final int action) {
        this.action = action;
        this.muted = muted;
    }
}

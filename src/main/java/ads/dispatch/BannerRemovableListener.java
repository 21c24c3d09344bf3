/*
 * Adapts an Ivory banner listener to `Ivory_Java.RemovableListener`. Each `invoke` forwards its
 * key and value strings with the listener to Ivory's MREC handler when action is 0, or to the
 * banner handler otherwise. It returns that handler's boolean unchanged.
 */
package ads.dispatch;

import com.torverel.ivorysdk.core.Ivory_Java;
import com.telvorix.ads.Ivory;

/**
 * Runs one of two Ivory banner handlers,
 * selected by {@code action}.
 */
public final class BannerRemovableListener implements Ivory_Java.RemovableListener {
    public final Ivory.BannerLoadedListener listener;
    public final int action;

    public BannerRemovableListener(
            final Ivory.BannerLoadedListener listener,
            final int action
    ) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final boolean invoke(final String k, final String v) {
        // The result comes straight from the chosen Ivory handler. Every action value except 0
        // maps to the banner handler.
        switch (action) {
            default:
                return Ivory.handleBannerAd(listener, k, v);
            case 0:
                return Ivory.handleMrecAd(listener, k, v);
        }
    }
}

/*
 * Defers delivery of a loaded banner to an Ivory listener until the runnable is run. The listener
 * and ad id are captured at construction, and `run` passes both to an Ivory static method: action
 * 0 picks MREC delivery and any other value picks banner delivery.
 */
package ads.dispatch;

import com.telvorix.ads.Ivory;

/**
 * Runs one of two Ivory banner callbacks,
 * selected by {@code action}.
 */
public final class BannerLoadRunnable implements Runnable {
    public final Ivory.BannerLoadedListener listener;
    public final String adId;
    public final int action;

    public BannerLoadRunnable(
            final Ivory.BannerLoadedListener listener,
            final String adId,
            final int action
    ) {
        this.action = action;
        this.listener = listener;
        this.adId = adId;
    }

    @Override
    public final void run() {
        // Any action other than 0, including negative values, takes the default banner branch. The
        // 0 case needs no break because it is the last label.
        switch (action) {
            default:
                Ivory.deliverBanner(listener, adId);
                break;
            case 0:
                Ivory.deliverMrec(listener, adId);
        }
    }
}

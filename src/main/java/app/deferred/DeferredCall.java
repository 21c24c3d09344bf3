/*
 * Stores one of two calls with their arguments in a Function0 so the call can be run later through
 * invoke(). The constructor used sets kind, and invoke() casts target and extra back to the types
 * that constructor took. Kind 0 passes a banner, its callbacks and the flag to InMobiBanner.a,
 * while the other kind passes parser, flag and handler to Fl.a.
 */
package app.deferred;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.PublisherCallbacks;
import com.inmobi.media.Fl;

import kotlin.jvm.functions.Function0;

import org.xmlpull.v1.XmlPullParser;

public final class DeferredCall implements Function0 {
    public final boolean flag;
    public final Object extra;
    public final Object target;
    // 0: banner call with publisher callbacks, 1: parser call
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PublisherCallbacks callbacks = (PublisherCallbacks) this.extra;
                boolean flag = this.flag;
                return InMobiBanner.a((InMobiBanner) this.target, callbacks, flag);
            }
        }
        // Only the parser constructor sets a kind other than 0, so kind is 1 here, and Fl.a takes
        // its arguments in a different order from the fields.
        boolean flag = this.flag;
        Fl handler = (Fl) this.extra;
        return Fl.a((XmlPullParser) this.target, flag, handler);
    }

    public DeferredCall(XmlPullParser xmlPullParser, boolean flag, Fl handler) {
        this.kind = 1;
        this.target = xmlPullParser;
        this.flag = flag;
        this.extra = handler;
    }

    public DeferredCall(InMobiBanner inMobiBanner, PublisherCallbacks publisherCallbacks, boolean flag) {
        this.kind = 0;
        this.target = inMobiBanner;
        this.extra = publisherCallbacks;
        this.flag = flag;
    }
}

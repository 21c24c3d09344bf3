/*
 * Robolectric tests of the ad and consent paths of Ivory and the views around them. One test opens
 * the game screen and checks that the ad fragment's banner container stays empty. Two check that
 * onNewGameCreated runs its callback once per call, first with Ivory_Java's Events binding as it
 * is and then with one that answers at once. One checks that a forced subscription hides the
 * banner, and one checks checkConsent after the main looper is drained.
 */
package com.telvorix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.activities.SolitaireFragmentActivity;
import com.telvorix.solitairesdk.activities.fragments.AdFragment;
import com.telvorix.solitairesdk.iab.SubscriptionManager;
import com.telvorix.solitairesdk.views.BannerAdView;
import com.torverel.ivorysdk.core.Ivory_Java;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Ivory's jobs with the SDK stand-in: no ad ever fills and no consent is required. */
@RunWith(RobolectricTestRunner.class)
public class IvoryAdPlacesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gameScreenOpensWithItsBannerPlaceEmpty() {
        SolitaireFragmentActivity activity = Robolectric.buildActivity(SolitaireFragmentActivity.class,
                new Intent(app, SolitaireFragmentActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        AdFragment ad = (AdFragment) activity.getSupportFragmentManager().findFragmentByTag("ad");
        BannerAdView banner = ad.requireView().findViewById(R.id.banner_view);
        assertEquals(0, ((ViewGroup) banner.findViewById(R.id.ad_container)).getChildCount());
        // Nothing is asserted after this call; the test only needs it to return without throwing.
        ad.onConfigChanged();
    }

    @Test
    public void threeNewGamesInARowGoOnWithNoAd() {
        // A one-element array lets the lambdas count, since Java lambdas can only capture
        // effectively final locals.
        int[] started = {0};
        for (int i = 0; i < 3; i++) {
            Ivory.onNewGameCreated(() -> started[0]++);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(3, started[0]);
    }

    @Test
    public void aNewGameStartsOnceWhenTheSdkReportsBackOnItsEvent() throws Exception {
        // The SDK stand-in never reports back; here it does, as when it has handled the event.
        Field events = Ivory_Java.class.getField("Events");
        events.setAccessible(true);
        // The current binding is kept so the finally block can put it back and later tests see it
        // unchanged.
        Object standIn = events.get(Ivory_Java.Instance);
        events.set(Ivory_Java.Instance, new Ivory_Java.EventsBinding() {
            @Override
            public void Emit(String eventName, Ivory_Java.OneTimeListener callback) {
                // The replacement answers within Emit, passing the event name and an empty string.
                callback.invoke(eventName, "");
            }
        });
        try {
            int[] started = {0};
            Ivory.onNewGameCreated(() -> started[0]++);
            ShadowLooper.idleMainLooper();
            assertEquals(1, started[0]);
        } finally {
            events.set(Ivory_Java.Instance, standIn);
        }
    }

    @Test
    public void aSubscriberGetsNoBanner() {
        // The forced flag is set on the singleton with the application context before the banner
        // is built.
        SubscriptionManager.INSTANCE.setForcePlayPass(app, true);
        BannerAdView banner = new BannerAdView(app);
        banner.setup(new View(app));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void consentNotRequiredCompletesOnceTheMainThreadIsFree() {
        boolean[] completed = {false};
        Ivory.checkConsent(app, () -> completed[0] = true);
        ShadowLooper.idleMainLooper();
        assertTrue(completed[0] && Ivory.isConsentCompleted());
    }
}

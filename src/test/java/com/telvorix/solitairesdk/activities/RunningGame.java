package com.telvorix.solitairesdk.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.telvorix.solitairesdk.activities.fragments.SolitaireGameFragment;
import com.telvorix.solitairesdk.service.SolitaireService;
import com.telvorix.solitairesdk.views.SolitaireView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The launcher as Android starts it, with the service its game screen binds, once its game is laid out.
 * The test class that opens it needs native graphics: the game view sizes its text by measuring it.
 */
public final class RunningGame {
    public final ServiceController<SolitaireService> service;
    final ActivityController<SolitaireFragmentActivity> launcher;
    final SolitaireView view;

    RunningGame() throws InterruptedException {
        this(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Started by the given intent, as a tapped link starts it. */
    public RunningGame(Intent start) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Android runs the manifest's bound service for the game screen's bindService.
        service = Robolectric.buildService(SolitaireService.class).create();
        Intent bind = new Intent(app, SolitaireService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.get().onBind(bind));
        launcher = Robolectric.buildActivity(SolitaireFragmentActivity.class, start).setup();
        view = ((SolitaireGameFragment) launcher.get().getSupportFragmentManager()
                .findFragmentByTag(SolitaireFragmentActivity.FRAGMENT_TAG_GAME)).getSolitaireView();
        runUntil(() -> view.getEngine() != null && view.getController().getLayoutMap() != null);
    }

    public void close() {
        launcher.pause().stop().destroy();
        service.destroy();
    }

    /** The service, engine and image loads work on their own threads; the main looper's clock moves with them. */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            frames(1);
        }
        assertTrue(done.getAsBoolean());
    }

    static void frames(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}

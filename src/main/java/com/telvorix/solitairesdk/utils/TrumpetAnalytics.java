/*
 * Adapts the AnalyticsTracker interface to this app's consent check and event reporting. Consent
 * requests go to Ivory.checkConsent with the application context, and each Trumpet event is
 * forwarded unchanged, by name and bundle, to TrackingReporter. One instance is kept in a static
 * field, created lazily under a lock.
 */
package com.telvorix.solitairesdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.telvorix.ads.Ivory;
import com.telvorix.solitairesdk.TrackingReporter;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import z8.AnalyticsTracker;

public class TrumpetAnalytics implements AnalyticsTracker {
    @SuppressLint("StaticFieldLeak")
    private static TrumpetAnalytics INSTANCE;

    private final Context context;

    private TrumpetAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized TrumpetAnalytics getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new TrumpetAnalytics(context.getApplicationContext());
        }
        return INSTANCE;
    }

    @Override
    public void ensureAnalyticsConsent(@NonNull Function0<Unit> analyticsConsentHandler) {
        Ivory.checkConsent(context, analyticsConsentHandler::invoke);
    }

    @Override
    public void trackTrumpetEvent(@NonNull String name, @NonNull Bundle params) {
        TrackingReporter.trackEvent(name, params);
    }
}

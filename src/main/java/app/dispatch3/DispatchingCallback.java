/*
 * Adapts one object to many unrelated callback interfaces from ad, consent, event-transport and
 * remote-config libraries. Each callback forwards to a static helper, or runs inline logic, using
 * three captured arguments. The constructor stores the three captures and an integer variant, and
 * each callback method casts the captures to the types it expects, so an instance only works for
 * the callback it was built for. Where one interface method serves several purposes (a with a
 * request, accept, then), the variant picks the branch, and any unmatched value falls through to
 * the default branch. populateVendorDisclosures is not an interface method: it fills a vendor
 * detail fragment's disclosure and domain lists from JSON.
 */
package app.dispatch3;

import android.app.Activity;

import androidx.core.os.CancellationSignal;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import com.applovin.impl.i2_2;
import com.applovin.impl.i8;
import com.applovin.impl.n_2;
import com.applovin.impl.o2_2;
import com.applovin.impl.p;
import com.applovin.impl.p2_2;
import com.applovin.impl.q4_2;
import com.applovin.impl.q_2;
import com.applovin.impl.sdk.k;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.bumptech.glide.f;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.torverel.ivorysdk.core.Ivory_Java;
import com.torverel.ivorysdk.max.MAXAdModuleBridgeHelper;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityInitCallback;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityPlugin;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.MolocoInitializationListener;
import com.lansano.otpublishers.headless.UI.adapter.L_2;
import com.lansano.otpublishers.headless.UI.fragment.N_2;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.buildlight.VastTreeBuilder;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerCreator;

import util.SwitchStyler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are final and set once, so a mismatch between the captured types and the callback
 * actually invoked only shows up as a ClassCastException when that callback fires.
 */
public final class DispatchingCallback implements SynchronizationGuard.CriticalSection, CancellationSignal.OnCancelListener, q4_2.b, p2_2.a_2, ConsentInformation.OnConsentInfoUpdateSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener, Continuation, Ivory_Java.RemovableListener, MolocoInitializationListener, NonNullConsumer {
    // Selects which callback body runs where one interface method serves several uses.
    public final int variant;
    /**
     * The captures are untyped and their meaning depends on the callback: in execute the primary
     * is the scheduler, while in then variant 7 it is the completion source.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * The variant comes last in the argument list, after the three captures.
     */
    public DispatchingCallback(Object primary, Object secondary, Object tertiary, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override // com.applovin.impl.q4_2.b
    public void a(i2_2 request, o2_2 response) {
        // Only variant 3 goes to p.c; every other value uses q_2.d, where the k capture sits third
        // instead of second.
        switch (this.variant) {
            case 3:
                p.c((p) this.primary, (k) this.secondary, (n_2) this.tertiary, request, response);
                return;
            default:
                q_2.d((q_2) this.primary, (List) this.secondary, (k) this.tertiary, request, response);
                return;
        }
    }

    @Override // com.smaato.sdk.video.fi.NonNullConsumer
    public void accept(Object obj) {
        // 13 and 14 select the video-view factory and VAST tree builder; any other value goes to
        // the player creator. Capture order differs per branch: the Logger is tertiary for 14 but
        // secondary for the default.
        switch (this.variant) {
            case 13:
                VideoAdViewFactory.a((VideoAdViewFactory) this.primary, (VideoAdViewFactory.VideoPlayerListener) this.secondary, (VastScenario) this.tertiary, (Either) obj);
                return;
            case 14:
                VastTreeBuilder.b((VastTreeBuilder) this.primary, (NonNullConsumer) this.secondary, (Logger) this.tertiary, (ParseResult) obj);
                return;
            default:
                VastVideoPlayerCreator.a((VastVideoPlayerCreator) this.primary, (Logger) this.secondary, (NonNullConsumer) this.tertiary, (Either) obj);
                return;
        }
    }

    /**
     * Reads the fragment from primary, a JSON object from secondary that is handed to the
     * disclosure adapter, and display labels from tertiary. The adapter is built before any check,
     * even when nothing will be shown.
     */
    public void populateVendorDisclosures(JSONObject disclosures) {
        final JSONObject labels = (JSONObject) this.tertiary;
        N_2 fragment = (N_2) this.primary;
        L_2 disclosureAdapter = new L_2(disclosures, fragment.C, fragment.a0, (JSONObject) this.secondary, fragment.b0);
        try {
            // An empty object hides the container (8 is View.GONE); each of the two later branches
            // can set it visible again (0 is View.VISIBLE).
            if (SwitchStyler.isJsonObjectEmpty(disclosures)) {
                fragment.y.setVisibility(8);
            }
            // The disclosure list is shown only for a non-empty "disclosures" array, so an object
            // carrying only domains leaves that list hidden but can still reveal the container
            // below.
            if (!SwitchStyler.isJsonObjectEmpty(disclosures) && disclosures.has("disclosures") && disclosures.getJSONArray("disclosures").length() > 0) {
                fragment.y.setVisibility(0);
                fragment.v.setVisibility(0);
                fragment.M.setLayoutManager(new LinearLayoutManager(fragment.B));
                fragment.M.setAdapter(disclosureAdapter);
            }
            // Starting from an empty array lets a missing "domains" key skip the domain section
            // instead of throwing.
            JSONArray domainArray = new JSONArray();
            if (disclosures.has("domains")) {
                domainArray = disclosures.getJSONArray("domains");
            }
            if (!SwitchStyler.isJsonArrayEmpty(domainArray)) {
                fragment.y.setVisibility(0);
                fragment.w.setVisibility(0);
                // optString does not throw when the label key is absent, so a missing label never
                // aborts the domain section.
                fragment.w.setText(labels.optString("PCVLSDomainsUsed"));
                com.lansano.otpublishers.headless.UI.adapter.N_2 domainAdapter = new com.lansano.otpublishers.headless.UI.adapter.N_2(domainArray, labels, fragment.a0, fragment.b0);
                fragment.x.setLayoutManager(new LinearLayoutManager(fragment.B));
                fragment.x.setAdapter(domainAdapter);
            }
        } catch (JSONException e) {
            // A JSON type mismatch, such as "disclosures" not being an array, stops the remaining
            // steps and is only logged, so views already made visible stay visible.
            f.k("showVendorDisclosureDetails: ", e, 6, "VendorDetail");
        }
    }

    /**
     * Runs inside the synchronization guard, so persisting the event and scheduling work for its
     * transport context happen in one critical section. The event is stored before scheduling, so
     * the scheduled work for that context can find it. Returns null because the section yields no
     * value.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler) this.primary;
        EventStore eventStore = defaultScheduler.d;
        TransportContext transportContext = (TransportContext) this.secondary;
        eventStore.persist(transportContext, (EventInternal) this.tertiary);
        defaultScheduler.a.schedule(transportContext, 1);
        return null;
    }

    @Override // com.torverel.ivorysdk.core.Ivory_Java.RemovableListener
    public boolean invoke(String bundleName, String payload) {
        // Forwards the name and payload with the captured helper, activity and init configuration,
        // and passes the helper's boolean straight back as the listener result.
        return MAXAdModuleBridgeHelper.a((MAXAdModuleBridgeHelper) this.primary, (Activity) this.secondary, (AppLovinSdkInitializationConfiguration) this.tertiary, bundleName, payload);
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        // Argument order is primary runnable, transition, then tertiary runnable, matching the
        // helper's parameters.
        FragmentTransitionSupport.a((Runnable) this.primary, (Transition) this.secondary, (Runnable) this.tertiary);
    }

    @Override // com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener
    public void onConsentFormLoadFailure(FormError formError) {
        // Passes both the FormError captured when this callback was built and the newly reported
        // one; the two are distinct values.
        com.applovin.impl.privacy.cmp.a_2.c((com.applovin.impl.privacy.cmp.a_2) this.primary, (com.applovin.impl.privacy.cmp.a_2.a_3) this.secondary, (FormError) this.tertiary, formError);
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        com.applovin.impl.privacy.cmp.a_2.b((com.applovin.impl.privacy.cmp.a_2) this.primary, (Activity) this.secondary, (com.applovin.impl.privacy.cmp.a_2.a_3) this.tertiary);
    }

    @Override // com.moloco.sdk.publisher.MolocoInitializationListener
    public void onMolocoInitializationStatus(MolocoInitStatus molocoInitStatus) {
        // Both string captures and the init callback are passed with the reported status, so the
        // plugin can answer the caller that started initialization.
        MolocoUnityPlugin.b((String) this.primary, (String) this.secondary, (MolocoUnityInitCallback) this.tertiary, molocoInitStatus);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        Object third = this.tertiary;
        boolean sameFetchTime = false;
        // Variant 7 settles a completion source from the task, 8 decides whether fetched remote
        // config should be activated, and every other value prepares the realtime HTTP connection.
        switch (this.variant) {
            case 7:
                // The try-variants are used because setting an already-completed source would
                // throw; these just report failure and leave the first outcome in place.
                if (task.isSuccessful()) {
                    ((TaskCompletionSource) this.primary).trySetResult(task.getResult());
                } else if (task.getException() != null) {
                    ((TaskCompletionSource) this.primary).trySetException(task.getException());
                } else if (((AtomicBoolean) this.secondary).getAndSet(true)) {
                    ((CancellationTokenSource) third).cancel();
                }
                // The returned task is always a completed null; the real outcome travels through
                // the completion source.
                return Tasks.forResult(null);
            case 8:
                FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) this.primary;
                Task fetchedTask = (Task) this.secondary;
                // A failed fetch or a fetch with no container leaves nothing to activate, so the
                // chain resolves to false.
                if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
                    return Tasks.forResult(Boolean.FALSE);
                }
                ConfigContainer configContainer = (ConfigContainer) fetchedTask.getResult();
                Task activatedTask = (Task) third;
                // If the active-config lookup failed, the comparison is skipped and the fetched
                // container is activated anyway.
                if (activatedTask.isSuccessful()) {
                    ConfigContainer configContainer2 = (ConfigContainer) activatedTask.getResult();
                    // Example: fetched and active containers with equal fetch times mean the
                    // fetched data is already active, so false is returned and nothing is stored.
                    if (configContainer2 != null && configContainer.getFetchTime().equals(configContainer2.getFetchTime())) {
                        sameFetchTime = true;
                    }
                    if (sameFetchTime) {
                        return Tasks.forResult(Boolean.FALSE);
                    }
                }
                // Stores the fetched container through field e and continues on executor c with an
                // a_2 built from the remote config; that continuation's result becomes this task's
                // result.
                return firebaseRemoteConfig.e.put(configContainer).continueWith(firebaseRemoteConfig.c, new com.google.firebase.remoteconfig.a_2(firebaseRemoteConfig));
            default:
                ConfigRealtimeHttpClient configRealtimeHttpClient = (ConfigRealtimeHttpClient) this.primary;
                Task tokenTask = (Task) this.secondary;
                int[] codes = ConfigRealtimeHttpClient.s;
                // The token is checked before the ID, so when both fail only the token error is
                // reported.
                if (!tokenTask.isSuccessful()) {
                    return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.getException()));
                }
                Task idTask = (Task) third;
                if (!idTask.isSuccessful()) {
                    return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", idTask.getException()));
                }
                HttpURLConnection httpURLConnection;
                try {
                    // Opening the connection and setting request parameters share one try, so an
                    // IOException from either becomes a failed task instead of propagating.
                    httpURLConnection = (HttpURLConnection) configRealtimeHttpClient.b().openConnection();
                    String token = ((InstallationTokenResult) tokenTask.getResult()).getToken();
                    configRealtimeHttpClient.setRequestParams(httpURLConnection, (String) idTask.getResult(), token);
                } catch (IOException e2) {
                    return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e2));
                }
                // On success the prepared connection itself is the task's result, left for the
                // caller to use.
                return Tasks.forResult(httpURLConnection);
        }
    }

    @Override // com.applovin.impl.p2_2.a_2
    public void a(boolean success, Object url, Object responseJSON) {
        // The url and response arrive as Object and are cast to String, so a non-string value
        // fails with ClassCastException; the success flag is forwarded unchanged.
        i8.a((i8) this.primary, (AppLovinPostbackListener) this.secondary, (String) this.tertiary, success, (String) url, (String) responseJSON);
    }
}

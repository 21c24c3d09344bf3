/*
 * Implements many single-method callback interfaces in one class, so one type can be registered
 * wherever any of them is expected. Each instance holds one target object and an action code. Each
 * interface method casts target to the type it needs and forwards its arguments, mostly to a
 * static helper on that type. Methods that serve several callers switch on action to choose the
 * cast and the call. An instance only works through the methods whose cast matches its target's
 * runtime type; any other call fails with a `ClassCastException`. Both fields are set once in the
 * constructor.
 */
package ads.dispatch;

import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.core.os.CancellationSignal;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.ads.util.ApsMraidHandler;
import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBMRAIDCloseButtonListener;
import com.applovin.impl.f5;
import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;
import com.applovin.shadow.okhttp3.internal.Util;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.common.collect.ImmutableList;
import com.torverel.ivorysdk.core.Ivory_Java;
import com.smaato.sdk.core.network.ConnectionStatusWatcher;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.telvorix.ads.Ivory;
import com.telvorix.remoteconfig.IvoryConfigHandler;
import com.telvorix.solitairesdk.ConfigHandler;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class CallbackDispatcher implements
        Ivory_Java.OneTimeListener, DTBMRAIDCloseButtonListener, EventListener.Factory, ConnectionStatusWatcher.Callback, FragmentResultListener, CancellationSignal.OnCancelListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, Consumer, ApsAsyncUtil.ApsExecutionListener, ApsAsyncUtil.ApsReturnRunnable, Function, com.applovin.impl.sdk.c_2.b, SynchronizationGuard.CriticalSection, com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter, VideoFrameReleaseHelper.DisplayHelper.Listener, AccessibilityViewCommand, CanvasCompat.CanvasOperation {
    /**
     * The object every callback forwards to. Its runtime type must match the cast in whichever
     * interface method is called.
     */
    public final Object target;
    /**
     * Picks the branch inside methods shared by several callers. Codes a method does not list fall
     * to its default branch, so in `accept` every code except 15 appends to an
     * `ImmutableList.Builder`.
     */
    public final int action;

    public CallbackDispatcher(
            final Object target,
            final int action
    ) {
        this.action = action;
        this.target = target;
    }

    /**
     * Ignores action and passes target, cast to `com.applovin.impl.sdk.d`, together with the
     * argument to that class's static `b`.
     */
    @Override
    public final void a(final com.applovin.impl.sdk.c_2.a_2 obj) {
        com.applovin.impl.sdk.d.b(
                (com.applovin.impl.sdk.d) target,
                obj
        );
    }

    /**
     * Action 15 hands the cue to `SubtitleExtractor.a` with target as the extractor. Any other
     * code treats target as a list builder and appends the cue. In both branches input1 must be a
     * `CuesWithTiming`.
     */
    @Override
    public final void accept(final Object input1) {
        switch (action) {
            case 15:
                SubtitleExtractor.a(
                        (SubtitleExtractor) target,
                        (CuesWithTiming) input1
                );
                break;
            default:
                ((ImmutableList.Builder) target).add(
                        (CuesWithTiming) input1
                );
        }
    }

    /**
     * Ignores action and returns whatever `com.applovin.impl.sdk.ad.b.I` produces from the target
     * and the argument cast to `f5`.
     */
    @Override
    public final Object apply(final Object input1) {
        return com.applovin.impl.sdk.ad.b.I(
                (com.applovin.impl.sdk.ad.d) target,
                (f5) input1
        );
    }

    /**
     * Builds the per-call `EventListener` by passing the stored listener and the call to `Util.a`,
     * then returns its result.
     */
    @Override
    public final EventListener create(
            final Call input1) {
        return Util.a(
                (EventListener) target,
                input1
        );
    }

    /**
     * Delegates adaptive selection creation to `RandomTrackSelection.Factory.a`, using target as
     * the factory and passing the definition through unchanged.
     */
    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(
            final ExoTrackSelection.Definition input1
    ) {
        return RandomTrackSelection.Factory.a(
                (RandomTrackSelection.Factory) target,
                input1
        );
    }

    /**
     * Body of a `SynchronizationGuard` critical section. Action 21 returns the loaded client
     * metrics, 22 resets the metrics held in the Uploader's field `i` and returns null, and 23
     * returns the result of `cleanUp`. Any other code schedules work.
     */
    @Override
    public final Object execute() {
        switch (action) {
            case 21:
                return ((ClientHealthMetricsStore) target).loadClientMetrics();
            case 22:
                ((Uploader) target).i.resetClientMetrics();
                return null;
            case 23:
                return ((EventStore) target).cleanUp();
            default:
                final WorkInitializer obj = (WorkInitializer) target;
                // Every context returned by `loadActiveContexts` is passed to `schedule` once,
                // with the fixed second argument 1. An empty list schedules nothing.
                for (final TransportContext transportContext : obj.b.loadActiveContexts()) {
                    obj.c.schedule(transportContext, 1);
                }
                return null;
        }
    }

    @Override
    public final void invoke(final Object input1) {
        // Action 9 treats target as `Tracks`, and any other code as `MediaMetadata`. Both branches
        // cast input1 to `Player.Listener` and pass both to a `SimpleBasePlayer` static helper.
        switch (action) {
            case 9:
                SimpleBasePlayer.d(
                        (Tracks) target,
                        (Player.Listener) input1
                );
                break;
            default:
                SimpleBasePlayer.F(
                        (MediaMetadata) target,
                        (Player.Listener) input1
                );
        }
    }

    @Override
    public final void onCancel() {
        // Forwards the cancel signal to the stored special-effects operation through its static
        // helper.
        SpecialEffectsController.Operation.a((SpecialEffectsController.Operation) target);
    }

    @Override
    public final void onConnectionStateChanged() {
        // Forwards the connection change to the stored `NetworkStateMonitor` through its static
        // helper.
        NetworkStateMonitor.a((NetworkStateMonitor) target);
    }

    @Override
    public final void onDefaultDisplayChanged(
            final Display refreshRate
    ) {
        final VideoFrameReleaseHelper target1 = (VideoFrameReleaseHelper) target;
        // With a display, `k` becomes the frame period in nanoseconds and `l` 80% of it. For
        // example, at 60 Hz `k` = (long)(1e9/60) = 16666666, and `l` = 16666666*80/100 = 13333332.
        // Multiplying before dividing keeps precision: dividing first would give 166666*80 =
        // 13333280.
        if (refreshRate != null) {
            target1.k = (long) (1.0E9 / refreshRate.getRefreshRate());
            target1.l = target1.k * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // When no display is available, both fields receive `Long.MIN_VALUE + 1` instead of a
            // period.
            target1.k = -9223372036854775807L;
            target1.l = -9223372036854775807L;
        }
    }

    @Override
    public final void onExecutionCompleted(
            final ApsResult input1,
            final Object input2) {
        // Casts input2 to `AdRegistration` and forwards the result and listener to `Aps.a`.
        Aps.a(
                (ApsInitializationListener) target,
                input1,
                (AdRegistration) input2
        );
    }

    @Override
    public final void onFragmentResult(
            final String s,
            final Bundle bundle) {
        // Passes the result key and bundle to `FragmentKt.a` together with the stored Kotlin
        // `Function2`.
        FragmentKt.a(
                (Function2) target,
                s,
                bundle
        );
    }

    @Override
    public final boolean perform(
            final View view,
            final AccessibilityViewCommand.CommandArguments commandArguments) {
        // Ignores the view and command arguments and returns the drag handle's own `a()` result as
        // the performed flag.
        return ((BottomSheetDragHandleView) target).a();
    }

    @Override
    public final Object run() {
        // Returns whatever `ApsAsyncUtil.e` computes from the target.
        return ApsAsyncUtil.e(target);
    }

    @Override
    public final long timeUsToTargetTime(
            final long timestamp
    ) {
        // Action 14 reads the sample number from media3's `FlacStreamMetadata`. Any other code
        // uses the exoplayer2 class of the same name, so target must be the type that matches the
        // code.
        switch (action) {
            case 14:
                return ((FlacStreamMetadata) target).getSampleNumber(timestamp);
            default:
                return ((com.google.android.exoplayer2.extractor.FlacStreamMetadata) target).getSampleNumber(timestamp);
        }
    }

    @Override
    public final void useCustomButtonUpdated() {
        // Action 3 notifies the interstitial activity, and any other code notifies the MRAID
        // handler.
        switch (action) {
            case 3:
                ApsInterstitialActivity.d((ApsInterstitialActivity) target);
                break;
            default:
                ApsMraidHandler.e((ApsMraidHandler) target);
        }
    }

    @Override
    public final List create(
            final int i,
            final TrackGroup trackGroup,
            final int[] iArr) {
        // Builds the track info list through `DefaultTrackSelector.a`, with target as the
        // parameters. The int, group and int array are passed through unchanged.
        return DefaultTrackSelector.a(
                (DefaultTrackSelector.Parameters) target,
                i,
                trackGroup,
                iArr
        );
    }

    @Override
    public final void invoke(
            final Object input1,
            final FlagSet initialFlags) {
        // Iteration-finished event. It forwards the player, the listener and the flag set to
        // `SimpleBasePlayer.s`.
        SimpleBasePlayer.s(
                (SimpleBasePlayer) target,
                (Player.Listener) input1,
                initialFlags
        );
    }

    @Override
    public final void run(
            final Canvas canvas) {
        // Action 28 draws through `MaskableFrameLayout`, and any other code through
        // `NavigationView`.
        switch (action) {
            case 28:
                MaskableFrameLayout.a(
                        (MaskableFrameLayout) target,
                        canvas
                );
                break;
            default:
                NavigationView.b(
                        (NavigationView) target,
                        canvas
                );
        }
    }

    @Override
    public final void invoke(final String input1, final String input2) {
        // The two strings go unchanged to one of three handlers. Action 0 reports ads
        // initialization, 1 reports interstitial dismissal, and any other code reports that config
        // initialization has finished.
        switch (action) {
            case 0:
                Ivory.onAdsInitialized(
                        (Ivory.InitializationListener) target,
                        input1, input2
                );
                break;
            case 1:
                Ivory.notifyInterstitialDismissed(
                        (Ivory.InterstitialDismissedListener) target,
                        input1, input2
                );
                break;
            default:
                IvoryConfigHandler.notifyInitializationFinished(
                        (ConfigHandler.InitializationListener) target,
                        input1, input2
                );
        }
    }
}

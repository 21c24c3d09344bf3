/*
 * Stores one of sixteen calls in a Function0 so it can be handed off and run later: the
 * constructor keeps a selector and two untyped operands, and invoke() casts target and argument to
 * the types the chosen branch expects. Each kind must be paired with operands of matching types,
 * or invoke() throws ClassCastException. Most branches forward to a single call. Kind 5 defers a
 * callback until a view is attached, kind 10 gathers resources and trackers from a parsed VAST
 * model into one result, and any kind outside 0 to 14 reaches the last branch.
 */
package app.deferred;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.Lifecycle;

import adloader.AdLoaderDependency;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.Ao;
import com.inmobi.media.c_2;
import com.inmobi.media.k;
import com.inmobi.media.q_2;
import com.inmobi.media.sn;
import com.inmobi.media.tn;
import com.inmobi.media.u5_2;
import com.inmobi.media.zo;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.MolocoInitializationListener;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.A_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.i;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.D_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.j;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.l;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.m;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.u_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.G;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNamingStrategy;
import kotlinx.serialization.json.internal.JsonNamesMapKt;

public final class SwitchCall implements Function0 {
    /**
     * For kinds 9, 11 and 13 target holds a String and argument holds the object that is worked
     * on; the other kinds keep the receiver or first operand here.
     */
    public final Object target;
    public final Object argument;
    // selects which call invoke() forwards to
    public final int kind;

    @Override
    public final Object invoke() {
        // Kinds 0 to 14 each have their own branch; any other value, negative or larger, falls to
        // default, so a wrong kind still casts its operands and calls JsonNamesMapKt.b.
        switch (this.kind) {
            case 0: {
                return InMobiBanner.a((InMobiBanner) this.target, (byte[]) this.argument);
            }
            case 1: {
                return Ao.a((View) this.target, (zo) this.argument);
            }
            case 2: {
                return c_2.a((c_2) this.target, (u5_2) this.argument);
            }
            case 3: {
                return q_2.a((Context) this.target, (k) this.argument);
            }
            case 4: {
                return tn.a((View) this.target, (sn) this.argument);
            }
            case 5: {
                Object object = this.target;
                Object callbackObject = this.argument;
                FrameLayout frameLayout = (FrameLayout) object;
                // Checking attachment first is needed because an attach listener only fires on a
                // later attach, so a layout already in a window would otherwise never run the
                // callback.
                boolean attached = ViewCompat.isAttachedToWindow(frameLayout);
                com.moloco.sdk.internal.c_2 attachCallback = (com.moloco.sdk.internal.c_2) callbackObject;
                if (attached) {
                    com.moloco.sdk.internal.c_2.a(attachCallback, frameLayout);
                } else {
                    // run once the view gets attached
                    frameLayout.addOnAttachStateChangeListener(
                            new com.moloco.sdk.internal.b(frameLayout, attachCallback, frameLayout));
                }
                // Kinds 5 to 8 only have side effects and return Unit.INSTANCE to meet the
                // Function0 contract.
                return Unit.INSTANCE;
            }
            case 6: {
                ((MolocoInitializationListener) this.target).onMolocoInitializationStatus((MolocoInitStatus) this.argument);
                return Unit.INSTANCE;
            }
            // Kinds 7 and 8 undo an earlier registration, so argument must be the listener or
            // observer object that was added before, or nothing is removed.
            case 7: {
                ((View) this.target).removeOnAttachStateChangeListener((A_2) this.argument);
                return Unit.INSTANCE;
            }
            case 8: {
                ((Lifecycle) this.target).removeObserver((androidx.savedstate.internal.a_2) this.argument);
                return Unit.INSTANCE;
            }
            case 9: {
                Object object = this.argument;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2 adComponent = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2) object;
                // Every invoke() builds a new loader from the String in target plus fields c and e
                // of the component in argument; nothing is cached between calls.
                AdLoaderDependency dependency = adComponent.c;
                i renderer = adComponent.e;
                String string = (String) this.target;
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.b(string,
                        dependency, renderer);
            }
            case 10: {
                D_2 vastProcessor = (D_2) this.target;
                vastProcessor.getClass();
                // staticResource, clickTrackers and impressionTrackers collect values across all
                // creatives, while eventsWithUrls gets each creative's videoCustomClicks list and
                // iFrameResource its eventTrackers list.
                List eventsWithUrls = new ArrayList();
                List staticResource = new ArrayList();
                List iFrameResource = new ArrayList();
                List clickTrackers = new ArrayList();
                List impressionTrackers = new ArrayList();
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k vast = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k) this.argument;
                // A null vast or null creative list skips the loop and still returns a result
                // built from empty lists, not null.
                if (vast != null) {
                    Iterable creatives = vast.c;
                    if (creatives != null) {
                        Iterator iterator = creatives.iterator();
                        while (iterator.hasNext()) {
                            Iterable creative = (List) iterator.next();
                            // These lists are made fresh for each creative and added even when
                            // empty, so two creatives always give two entries in eventsWithUrls
                            // and in iFrameResource, in creative order.
                            List videoCustomClicks = new ArrayList();
                            List eventTrackers = new ArrayList();
                            List collection = new ArrayList();
                            // keep only entries whose d value is null or blank
                            for (Object element : creative) {
                                String text = ((j) element).d;
                                if (text == null || StringsKt.Q(text)) {
                                    collection.add(element);
                                }
                            }
                            // Second pass over the kept entries: l content hands mediaFile fields
                            // d, e.b, e.c and f to G.t along with the matching lists, and k
                            // content hands its a field to G.t with eventTrackers.
                            for (j element : (List<j>) collection) {
                                m content = element.e;
                                if (content instanceof l) {
                                    u_2 mediaFile = ((l) content).a;
                                    G.t(staticResource, mediaFile.d);
                                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2 trackingEvents = mediaFile.e;
                                    // When mediaFile.e is null the click and impression lists stay
                                    // as they are, and processing goes on with the custom clicks.
                                    if (trackingEvents != null) {
                                        G.t(clickTrackers, trackingEvents.b);
                                        G.t(impressionTrackers, trackingEvents.c);
                                    }
                                    G.t(videoCustomClicks, mediaFile.f);
                                    continue;
                                }
                                // Content that is neither l nor this k type throws
                                // NoWhenBranchMatchedException, which ends the whole build with no
                                // partial result.
                                if (!(content instanceof com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.k)) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                G.t(eventTrackers,
                                        ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.k) content).a);
                            }
                            eventsWithUrls.add(videoCustomClicks);
                            iFrameResource.add(eventTrackers);
                        }
                    }
                }
                // The combined tracking object gets null as its first field and the click and
                // impression lists collected across every creative.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2 allTracking = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2(null,
                        clickTrackers, impressionTrackers);
                // The argument order is static resources, combined tracking, the per-creative
                // click lists, then the per-creative event tracker lists.
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l(staticResource,
                        allTracking, eventsWithUrls, iFrameResource);
            }
            case 11: {
                // Unlike kind 12, kinds 11 and 13 keep the String in target and the serializer in
                // argument, so callers must pass the operands in that order.
                Object object = this.argument;
                SealedClassSerializer sealedClassSerializer = (SealedClassSerializer) object;
                String string = (String) this.target;
                return SealedClassSerializer.c(string, sealedClassSerializer);
            }
            case 12: {
                return EnumSerializer.a((EnumSerializer) this.target, (String) this.argument);
            }
            case 13: {
                Object object = this.argument;
                ObjectSerializer objectSerializer = (ObjectSerializer) object;
                String string = (String) this.target;
                return ObjectSerializer.b(string, objectSerializer);
            }
            case 14: {
                // Kind 14 and the default branch both take a SerialDescriptor target and differ
                // only in whether argument is a Json or a JsonNamingStrategy.
                return JsonNamesMapKt.a((SerialDescriptor) this.target, (Json) this.argument);
            }
            default:
                {
                    return JsonNamesMapKt.b((SerialDescriptor) this.target, (JsonNamingStrategy) this.argument);
                }
        }
    }

    /**
     * No checks are made here; kind and operand types are tested only when invoke() casts them.
     */
    public SwitchCall(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}

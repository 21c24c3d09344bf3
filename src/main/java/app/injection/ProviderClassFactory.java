/*
 * Implements ClassFactory for providers that need no stored state: the only field is kind, and
 * get() passes the container straight to one static factory chosen by it. Kinds 0 and 1 go to
 * InterstitialModuleInterface, 2 to 5 to NativeModuleInterface, 6 to 15 to DiDataCollectorLayer,
 * 16 to 18 to DiDns, 19 to 24 to DiLocationAware, 25 to 28 to OMViewabilityPlugin, and any other
 * value to UbCommonInterface.g. Because the mapping is by position only, renumbering or inserting
 * a case changes what every factory built with that number returns.
 */
package app.injection;

import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;

public final class ProviderClassFactory implements ClassFactory {
    // selects which provider get() delegates to
    public final int kind;

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Method letters do not follow kind order, for example 6 maps to i and 7 to e, so check
        // this table rather than assuming a sequence when adding a kind.
        switch (this.kind) {
            case 0: {
                return InterstitialModuleInterface.e(diConstructor);
            }
            case 1: {
                return InterstitialModuleInterface.d(diConstructor);
            }
            case 2: {
                return NativeModuleInterface.d(diConstructor);
            }
            case 3: {
                return NativeModuleInterface.e(diConstructor);
            }
            case 4: {
                return NativeModuleInterface.a(diConstructor);
            }
            case 5: {
                return NativeModuleInterface.c(diConstructor);
            }
            case 6: {
                return DiDataCollectorLayer.i(diConstructor);
            }
            case 7: {
                return DiDataCollectorLayer.e(diConstructor);
            }
            case 8: {
                return DiDataCollectorLayer.g(diConstructor);
            }
            case 9: {
                return DiDataCollectorLayer.k(diConstructor);
            }
            case 10: {
                return DiDataCollectorLayer.b(diConstructor);
            }
            case 11: {
                return DiDataCollectorLayer.h(diConstructor);
            }
            case 12: {
                return DiDataCollectorLayer.d(diConstructor);
            }
            case 13: {
                return DiDataCollectorLayer.f(diConstructor);
            }
            case 14: {
                return DiDataCollectorLayer.c(diConstructor);
            }
            case 15: {
                return DiDataCollectorLayer.j(diConstructor);
            }
            case 16: {
                return DiDns.e(diConstructor);
            }
            case 17: {
                return DiDns.b(diConstructor);
            }
            case 18: {
                return DiDns.a(diConstructor);
            }
            case 19: {
                return DiLocationAware.a(diConstructor);
            }
            case 20: {
                return DiLocationAware.f(diConstructor);
            }
            case 21: {
                return DiLocationAware.d(diConstructor);
            }
            case 22: {
                return DiLocationAware.g(diConstructor);
            }
            case 23: {
                return DiLocationAware.c(diConstructor);
            }
            case 24: {
                return DiLocationAware.e(diConstructor);
            }
            case 25: {
                return OMViewabilityPlugin.a(diConstructor);
            }
            case 26: {
                return OMViewabilityPlugin.b(diConstructor);
            }
            case 27: {
                return OMViewabilityPlugin.d(diConstructor);
            }
            case 28: {
                return OMViewabilityPlugin.f(diConstructor);
            }
        }
        // Reached for kind 29 and for any value outside 0 to 28, negatives included, so an
        // unexpected kind returns this provider's object instead of failing.
        return UbCommonInterface.g(diConstructor);
    }

    /**
     * The kind is not range checked here; its meaning comes only from the switch in get().
     */
    public ProviderClassFactory(int kind) {
        this.kind = kind;
    }
}

/*
 * Implements ClassFactory for a dependency container, with kind choosing what get() returns and
 * source holding the object that branch needs. Kinds 0 to 3 pass the source module and the
 * container to a static module method, and kind 4 returns the stored Application as it is. Any
 * other kind builds an AppConfigChecker from the container's logger and AppMetaData, with source
 * as the expected manifest entries.
 */
package app.injection;

import android.app.Application;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.appconfigcheck.ExpectedManifestEntries;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.AppMetaData;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;

public final class ModuleClassFactory implements ClassFactory {
    // selects which object get() builds
    public final int kind;
    /**
     * Declared as Object and cast inside get(), so a source that does not match its kind fails
     * only when get() runs.
     */
    public final Object source;

    @Override
    public final Object get(DiConstructor constructor) {
        switch (this.kind) {
            case 0: {
                return InterstitialModuleInterface.a((InterstitialModuleInterface) this.source, constructor);
            }
            case 1: {
                return NativeModuleInterface.f((NativeModuleInterface) this.source, constructor);
            }
            case 2: {
                return RewardedAdsModuleInterface.e((RewardedAdsModuleInterface) this.source, constructor);
            }
            case 3: {
                return BannerModuleInterface.c((BannerModuleInterface) this.source, constructor);
            }
            case 4: {
                return (Application) this.source;
            }
        }
        // The logger and AppMetaData are read from the passed container on every call, so each
        // get() with this kind creates a new checker.
        Logger logger = DiLogLayer.getLoggerFrom(constructor);
        AppMetaData appMetaData = constructor.get(AppMetaData.class);
        ExpectedManifestEntries expectedManifestEntries = (ExpectedManifestEntries) this.source;
        return new AppConfigChecker(logger, expectedManifestEntries, appMetaData);
    }

    /**
     * Parameters come as source and then kind, the reverse of the field order.
     */
    public ModuleClassFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}

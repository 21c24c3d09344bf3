/*
 * Keeps a context from construction and, when the config handler reports its initialization
 * finished, hands that context to GlobalRemoteConfig.onInitialized.
 */
package ads.dispatch;

import android.content.Context;

import com.telvorix.remoteconfig.GlobalRemoteConfig;
import com.telvorix.solitairesdk.ConfigHandler;

/**
 * Applies the remote config once its handler has finished initializing.
 */
public final class SettingChangeObserver implements ConfigHandler.InitializationListener {

    /**
     * Kept only to be passed on when initialization finishes.
     */
    private final Context context;

    public SettingChangeObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onInitializationFinished() {
        GlobalRemoteConfig.onInitialized(context);
    }
}

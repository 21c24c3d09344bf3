/*
 * Adapts the Ivory remote configs SDK to the ConfigHandler interface. init chains two one-time SDK
 * events. Once remote configs are initialized, the handler asks the SDK to download and apply
 * them. Once they are applied, it tells the listener, if there is one, that loading has finished.
 * getConfig reads a single string value straight from the SDK.
 */
package com.telvorix.remoteconfig;

import androidx.annotation.Nullable;

import com.torverel.ivorysdk.core.Ivory_Java;
import com.telvorix.solitairesdk.ConfigHandler;

public class IvoryConfigHandler implements ConfigHandler {

    @Override
    public void init(@Nullable ConfigHandler.InitializationListener listener) {
        Ivory_Java ivory = Ivory_Java.Instance;
        // Both listeners are added before Initialize is called, so neither event can be raised
        // before its handler exists. Because they are one-time listeners, each init call registers
        // a fresh pair.
        ivory.Events.AddOneTimeListener(Ivory_Java.SystemEvents.REMOTE_CONFIGS_Initialized, IvoryConfigHandler::downloadAndApplyConfig);

        // The lambda captures the listener. A null listener, such as the one fetch passes, means
        // the applied event is consumed without any callback.
        ivory.Events.AddOneTimeListener(Ivory_Java.SystemEvents.REMOTE_CONFIGS_Applied, (eventName, eventData) -> notifyInitializationFinished(listener, eventName, eventData));

        ivory.RemoteConfigs.Initialize();
    }

    @Override
    public String getConfig(String key) {
        // No default is applied here; whatever the SDK returns for a missing key goes straight
        // back to the caller.
        return Ivory_Java.Instance.RemoteConfigs.GetStringValue(key);
    }

    // Event callback for when the remote configs have been applied
    public static void notifyInitializationFinished(ConfigHandler.InitializationListener listener, String eventName, String eventData) {
        finishInitialization(listener, eventName, eventData);
    }

    private static void finishInitialization(ConfigHandler.InitializationListener listener, String eventName, String eventData) {
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }

    // Event callback for when the remote configs have been initialized
    public static void downloadAndApplyConfig(String eventName, String eventData) {
        applyRemoteConfigs(eventName, eventData);
    }

    private static void applyRemoteConfigs(String eventName, String eventData) {
        Ivory_Java.Instance.RemoteConfigs.DownloadAndApplyRemoteConfig();
    }
}

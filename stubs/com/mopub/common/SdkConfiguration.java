// Stand-in for the MoPub SDK's SdkConfiguration and its builder (the MoPub SDK is not served here).
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class SdkConfiguration {
    public final String adUnitId;
    public final Set<String> additionalNetworks;
    public final Map<String, Map<String, String>> mediatedNetworkConfigurations;

    private SdkConfiguration(Builder builder) {
        adUnitId = builder.adUnitId;
        additionalNetworks = builder.additionalNetworks;
        mediatedNetworkConfigurations = builder.mediatedNetworkConfigurations;
    }

    public static final class Builder {
        private final String adUnitId;
        private final Set<String> additionalNetworks = new HashSet<>();
        private final Map<String, Map<String, String>> mediatedNetworkConfigurations = new HashMap<>();

        public Builder(String adUnitId) { this.adUnitId = adUnitId; }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) { return this; }

        public Builder withAdditionalNetwork(String adapterConfigurationClass) {
            additionalNetworks.add(adapterConfigurationClass);
            return this;
        }

        public Builder withMediatedNetworkConfiguration(String adapterConfigurationClass, Map<String, String> configuration) {
            mediatedNetworkConfigurations.put(adapterConfigurationClass, configuration);
            return this;
        }

        public SdkConfiguration build() { return new SdkConfiguration(this); }
    }
}

/*
 * Holds fixed integer ids for the app name string and the network security config XML, grouped in
 * nested classes that follow Android resource types.
 */
package com.torverel.ivorysdk.max;

/**
 * Resource ids of the app's resources.
 */
public final class AppResourceIds {

    private AppResourceIds() {
    }

    public static final class string {
        public static final int app_name = 2131951673; // application name

        private string() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2132148231;

        private xml() {
        }
    }
}

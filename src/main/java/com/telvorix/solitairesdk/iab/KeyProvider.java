/*
 * Reads the billing license key from the core SDK keystore under a fixed name.
 */
package com.telvorix.solitairesdk.iab;

import com.torverel.ivorysdk.core.Ivory_Java;

class KeyProvider {
    public KeyProvider() {}

    public static String provide() {
        return Ivory_Java.Instance.Keystore.Get("PLAY_BILLING_LICENSE_KEY");
    }
}

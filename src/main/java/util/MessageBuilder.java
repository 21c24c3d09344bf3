package util;

import android.os.Bundle;

/**
 * Builds the bundles of tracked events.
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    /**
     * @return a new bundle holding the one string value under key
     */
    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}

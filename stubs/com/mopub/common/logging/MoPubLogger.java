// Stand-in for the MoPub SDK's MoPubLogger (the MoPub SDK is not served here).
package com.mopub.common.logging;

public interface MoPubLogger {
    void log(String clazz, String method, String identifier, String message);
}

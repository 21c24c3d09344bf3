// Stand-in for the MoPub SDK's LifecycleListener (the MoPub SDK is not served here).
package com.mopub.common;

public interface LifecycleListener {
}

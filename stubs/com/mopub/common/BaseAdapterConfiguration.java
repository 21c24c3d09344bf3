// Stand-in for the MoPub SDK's BaseAdapterConfiguration (the MoPub SDK is not served here).
package com.mopub.common;

public abstract class BaseAdapterConfiguration {
}

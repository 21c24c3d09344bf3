// Stand-in for MoPub's mediation adapter configuration of Smaato (not served here): the bridge names it by class.
package com.mopub.mobileads;

import com.mopub.common.BaseAdapterConfiguration;

public class SmaatoAdapterConfiguration extends BaseAdapterConfiguration {
}

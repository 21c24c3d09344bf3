// Stand-in for Amazon Publisher Services' MRAIDPolicy (the APS SDK is not served here).
package com.amazon.device.ads;

public enum MRAIDPolicy { AUTO_DETECT, MOPUB, DFP, CUSTOM }

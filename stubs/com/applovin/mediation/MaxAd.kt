// Stand-in for the AppLovin MAX SDK's ad (not served here); only a parameter type of MaxFullscreenAdImpl.b.a here.
package com.applovin.mediation

interface MaxAd

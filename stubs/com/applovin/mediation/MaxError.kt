// Stand-in for the AppLovin MAX SDK's error (not served here); only a parameter type of MaxFullscreenAdImpl.b.b here.
package com.applovin.mediation

interface MaxError

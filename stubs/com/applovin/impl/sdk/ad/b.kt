// Stand-in for an internal class of the AppLovin SDK (not served here); only a parameter type of e1_2 and h7 here.
package com.applovin.impl.sdk.ad

class b

// Stand-in for an internal class of the AppLovin SDK (not served here); only a parameter type of i8.d here.
package com.applovin.impl.sdk.network

class e

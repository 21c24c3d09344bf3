// Stand-in for an internal class of the AppLovin SDK (not served here); only a parameter type of h7.b here.
package com.applovin.impl.sdk

class k

// Stand-in for an internal class of the AppLovin SDK (not served here); only a parameter type of c4_2.g and MaxFullscreenAdImpl.b.a here.
package com.applovin.impl

class z2_2

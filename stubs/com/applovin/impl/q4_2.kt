// Stand-in for an internal class of the AppLovin SDK (not served here); only a parameter type of l8.d here.
package com.applovin.impl

class q4_2

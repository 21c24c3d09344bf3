// Stand-in for an internal class of the AppLovin SDK (not served here); only a parameter type of d2_2.b here.
package com.applovin.impl

class c2_2

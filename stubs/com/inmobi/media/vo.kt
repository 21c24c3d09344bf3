// Stand-in for an internal class of the InMobi SDK (not served here); only a parameter type of y3_2.a here.
package com.inmobi.media

class vo

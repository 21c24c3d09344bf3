// Stand-in for an internal class of the InMobi SDK (not served here); only a parameter type of lj.a here.
package com.inmobi.media

class Cj

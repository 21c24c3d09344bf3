// Stand-in for an internal class of the InMobi SDK (not served here); only a parameter type of Dk.a and l1_2.a here.
package com.inmobi.media

class gk

// Stand-in for an internal class of the InMobi SDK (not served here); only a parameter type of ja.a here.
package com.inmobi.media

class la

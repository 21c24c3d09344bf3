// Stand-in for an internal class of the AppLovin SDK (not served here); only a parameter type of MaxAdViewImpl.l here.
package com.applovin.impl

class i

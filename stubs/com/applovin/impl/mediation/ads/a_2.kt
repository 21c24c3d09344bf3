// Stand-in for an internal class of the AppLovin SDK (not served here); only its nested type, a parameter type of MaxAdViewImpl.l here.
package com.applovin.impl.mediation.ads

class a_2 {
    class a_3
}

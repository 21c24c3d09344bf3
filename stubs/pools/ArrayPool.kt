// Stand-in for an image-loading registry part that c_2.u() sets up under this short name (glide's own
// class does not take these calls). Under kind 5 it is also the consent UI event with the reason the UI was shown.
package pools

import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

class ArrayPool(val kind: Int, val type: Int) {
    @JvmField var reason: OTUIDisplayReason? = null
}

// Stand-in for the consent-management SDK core (not in the repo, not served): its merged helper
// g_2, made with a kind number; callers only construct it.
package com.lansano.otpublishers.headless.Internal.Helper

class g_2(val kind: Int)

// Stand-in for the consent-management SDK's vendor detail labels (not in the repo, not served): the
// standard-retention label w and the unit of days l.
package com.lansano.otpublishers.headless.cmp.ui.datamodels

class c_2(@JvmField val w: String?, @JvmField val l: String?)

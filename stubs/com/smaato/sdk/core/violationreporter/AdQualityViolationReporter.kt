// Stand-in for an internal class of the Smaato SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.smaato.sdk.core.violationreporter

class AdQualityViolationReporter {
    companion object {
        fun a(reporter: AdQualityViolationReporter, value: String) {}
    }
}

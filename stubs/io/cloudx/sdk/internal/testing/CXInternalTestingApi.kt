// Stand-in for the CloudX SDK's CXInternalTestingApi marker (its core is not in this repo).
package io.cloudx.sdk.internal.testing

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
annotation class CXInternalTestingApi

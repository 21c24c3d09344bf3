// Stand-in for the Moloco ad SDK's bid-response parser (ad SDK, not served): only passed on to its ad loader.
package com.moloco.sdk.internal.ortb

class b

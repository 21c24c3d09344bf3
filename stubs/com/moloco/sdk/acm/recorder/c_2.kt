// Stand-in for the Moloco ad SDK's metrics recorder (ad SDK, not served): only passed on to its ad loader.
package com.moloco.sdk.acm.recorder

interface c_2

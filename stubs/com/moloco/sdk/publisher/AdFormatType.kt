// Stand-in for the Moloco ad SDK's ad format type (ad SDK, not served): only passed on to its ad loader.
package com.moloco.sdk.publisher

enum class AdFormatType

// Stand-in for the Moloco ad SDK's web-view checker (ad SDK, not served): only passed on to its ad loader.
package com.moloco.sdk.internal.services

interface l

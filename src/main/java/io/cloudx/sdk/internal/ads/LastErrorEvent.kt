package io.cloudx.sdk.internal.ads

import C4.I0_2

/**
 * Every CXAdapterDelegate implements this, so each adapter exposes lastErrorEvent.
 */
interface LastErrorEvent {

    val lastErrorEvent: I0_2
}

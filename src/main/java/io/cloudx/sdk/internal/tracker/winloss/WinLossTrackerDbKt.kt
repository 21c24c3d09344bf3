/*
 * Builds a WinLossTrackerDb backed by the shared CloudXDb.instance database.
 */
package io.cloudx.sdk.internal.tracker.winloss

import io.cloudx.sdk.internal.db.CloudXDb

internal fun WinLossTrackerDb(): WinLossTrackerDb = WinLossTrackerDb(CloudXDb.instance)

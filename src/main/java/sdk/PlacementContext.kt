package sdk

import z8.AnalyticsTracker

/**
 * What an analytics event needs from Trumpet to be sent.
 */
class PlacementContext(val analytics: AnalyticsTracker)

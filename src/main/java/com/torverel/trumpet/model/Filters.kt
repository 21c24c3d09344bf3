package com.torverel.trumpet.model

/**
 * The filter conditions used to filter out messages.
 *
 * @property active Indicate whether the package is active or not.
 * @property platform The list of platforms for which the package is allowed to show. Optional.
 * @property includeInApps The list of apps in which this package can appear. Optional.
 * @property excludeFromApps The list of apps in which this package should not appear. Optional.
 * @property includeInCountries The list of countries in which the package is allowed to show. Optional.
 * @property excludeFromCountries The list of countries in which the package is not allowed to show. Optional.
 * @property startAt The start date of the active filter. Optional.
 * @property endAt The end date of the active filter. Optional.
 */
data class Filters (
    val active: Boolean? = true,
    val platform: List<String>?,
    val includeInApps: List<String>?,
    val excludeFromApps: List<String>?,
    val includeInCountries: List<String>?,
    val excludeFromCountries: List<String>?,
    val startAt: Date? = null,
    val endAt: Date? = null
)

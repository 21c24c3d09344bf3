package paywall

/** The badge over the first option when a second product is shown. */
enum class BadgeType { DISCOUNT_PERCENTAGE, MOST_POPULAR }

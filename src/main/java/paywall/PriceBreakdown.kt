package paywall

/** The period each option's price is shown for. */
enum class PriceBreakdown { WEEKLY, MONTHLY, YEARLY }

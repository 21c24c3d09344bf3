package app.subscription

import app.billing.isMonthly
import app.billing.isWeekly
import app.billing.isYearly
import com.android.billingclient.api.ProductDetails

enum class SubscriptionPeriod { WEEKLY, MONTHLY, YEARLY }

/** The billing period of the product's paid phase; null for any other period. */
fun ProductDetails.getSubscriptionPeriod(): SubscriptionPeriod? = when {
    isWeekly -> SubscriptionPeriod.WEEKLY
    isMonthly -> SubscriptionPeriod.MONTHLY
    isYearly -> SubscriptionPeriod.YEARLY
    else -> null
}

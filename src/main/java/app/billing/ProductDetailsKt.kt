/*
 * Extension helpers that read prices and periods from Play Billing product details. In-app
 * products take their values from the one-time offer. Subscriptions look only at the first offer's
 * pricing phases, where a zero-priced phase counts as the free trial and the highest non-zero
 * phase as the regular price. The period helpers compare or parse ISO 8601 durations such as P1M.
 */
package app.billing

import app.subscription.SubscriptionPeriod
import app.subscription.getSubscriptionPeriod
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import java.util.regex.Pattern

/**
 * Gives an empty string when the offer or phase is missing, as with a subscription whose phases
 * are all free.
 */
val ProductDetails.formattedPrice
    get() = if (BillingClient.ProductType.INAPP == productType) {
        oneTimePurchaseOfferDetails?.formattedPrice
    } else {
        getMaxPricedPhase()?.formattedPrice
    } ?: ""

/**
 * A missing value becomes 0L. For example, phases of 0, 4_990_000 and 9_990_000 micros report
 * 9_990_000.
 */
val ProductDetails.priceAmountMicros
    get() = if (BillingClient.ProductType.INAPP == productType) {
        oneTimePurchaseOfferDetails?.priceAmountMicros
    } else {
        getMaxPricedPhase()?.priceAmountMicros
    } ?: 0L

val ProductDetails.priceCurrencyCode
    get() = if (BillingClient.ProductType.INAPP == productType) {
        oneTimePurchaseOfferDetails?.priceCurrencyCode
    } else {
        getMaxPricedPhase()?.priceCurrencyCode
    } ?: ""

/**
 * The strict > keeps the first phase when two share the top price. The result is null when there
 * are no offers or every phase is free.
 */
fun ProductDetails.getMaxPricedPhase(): ProductDetails.PricingPhase? {
    var max = Long.MIN_VALUE
    var maxPricingPhase: ProductDetails.PricingPhase? = null
    subscriptionOfferDetails?.let { subscriptionOffer ->
        if (subscriptionOffer.isNotEmpty()) subscriptionOfferDetails?.get(0)?.let { subscriptionOffers ->
            subscriptionOffers.pricingPhases?.let { pricingPhase ->
                pricingPhase.pricingPhaseList?.let { pricingPhaseList ->
                    pricingPhaseList.forEach {
                        // don't choose free trial
                        if (it.priceAmountMicros != 0L && it.priceAmountMicros > max) {
                            max = it.priceAmountMicros
                            maxPricingPhase = it
                        }
                    }
                }
            }
        }
    }
    return maxPricingPhase
}

/**
 * Starts from the top phase's price and keeps a phase only when it is strictly cheaper. With
 * phases of 0, 4_990_000 and 9_990_000 micros, it returns the 4_990_000 phase's formatted price.
 */
fun ProductDetails.getLowestPrice(): String {
    var min = getMaxPricedPhase()?.priceAmountMicros ?: Long.MAX_VALUE
    var maxPricingPhase: ProductDetails.PricingPhase? = null
    subscriptionOfferDetails?.let { subscriptionOffer ->
        if (subscriptionOffer.isNotEmpty()) subscriptionOfferDetails?.get(0)?.let { subscriptionOffers ->
            subscriptionOffers.pricingPhases?.let { pricingPhase ->
                pricingPhase.pricingPhaseList?.let { pricingPhaseList ->
                    pricingPhaseList.forEach {
                        // don't choose free trial
                        if (it.priceAmountMicros != 0L && it.priceAmountMicros < min) {
                            min = it.priceAmountMicros
                            maxPricingPhase = it
                        }
                    }
                }
            }
        }
    }
    return maxPricingPhase?.formattedPrice ?: ""
}

val ProductDetails.billingPeriodDays: Int
    get() {
        getFreeTrialPhase()?.billingPeriod?.let { period ->
            if (period.isNotBlank()) {
                // Counts the days in the trial phase's billing period, taking a year as 365 days,
                // a month as 30 and a week as 7. For example, P1W gives 7 and P3D gives 3, while
                // no trial or a blank period gives 0.
                val pattern = Pattern.compile("^P((\\d)*Y)?((\\d)*M)?((\\d)*W)?((\\d)*D)?")
                val match = pattern.matcher(period)
                var days = 0
                while (match.find()) {
                    if (match.group(1) != null) days += match.group(2)?.toInt()?.times(365) ?: 0
                    if (match.group(3) != null) days += match.group(4)?.toInt()?.times(30) ?: 0
                    if (match.group(5) != null) days += match.group(6)?.toInt()?.times(7) ?: 0
                    if (match.group(7) != null) days += match.group(8)?.toInt() ?: 0
                }
                return days
            }
        }
        return 0
    }

/**
 * Returns the first zero-priced phase of the first offer, and later offers are not searched.
 */
fun ProductDetails.getFreeTrialPhase(): ProductDetails.PricingPhase? {
    subscriptionOfferDetails?.let { offerDetails ->
        if (offerDetails.isNotEmpty()) subscriptionOfferDetails?.get(0)?.let { subscriptionOffers ->
            subscriptionOffers.pricingPhases?.let { pricingPhases ->
                pricingPhases.pricingPhaseList?.let { pricingPhaseList ->
                    pricingPhaseList.forEach { pricingPhase ->
                        if (pricingPhase.priceAmountMicros == 0L) {
                            return pricingPhase
                        }
                    }
                }
            }
        }
    }
    return null
}

/**
 * Needs both a zero-priced phase and a period that parses to at least one day.
 */
val ProductDetails.hasFreeTrial: Boolean
    get() = getFreeTrialPhase() != null && billingPeriodDays > 0

/**
 * Converts the regular price to the requested period in Long micros, then divides by a million. A
 * 9_990_000-micro monthly price gives 2_497_500 weekly, which is 2.4975. Integer division
 * truncates, and any billing period other than the three handled returns 0.0.
 */
fun ProductDetails.getPriceForPeriod(period: SubscriptionPeriod): Double {
    val billed = getSubscriptionPeriod()
    return when(period) {
        SubscriptionPeriod.WEEKLY -> when(billed) {
            SubscriptionPeriod.WEEKLY -> priceAmountMicros
            SubscriptionPeriod.MONTHLY -> priceAmountMicros / 4
            SubscriptionPeriod.YEARLY -> priceAmountMicros / 52
            else -> return 0.0
        }
        SubscriptionPeriod.MONTHLY -> when(billed) {
            SubscriptionPeriod.WEEKLY -> priceAmountMicros * 4
            SubscriptionPeriod.MONTHLY -> priceAmountMicros
            SubscriptionPeriod.YEARLY -> priceAmountMicros / 12
            else -> return 0.0
        }
        SubscriptionPeriod.YEARLY -> when(billed) {
            SubscriptionPeriod.WEEKLY -> priceAmountMicros * 52
            SubscriptionPeriod.MONTHLY -> priceAmountMicros * 12
            SubscriptionPeriod.YEARLY -> priceAmountMicros
            else -> return 0.0
        }
    }.toDouble() / 1_000_000.0
}

/**
 * True only when the regular phase's period equals P1M, ignoring case, and a missing phase gives
 * false. isWeekly and isYearly follow the same rule.
 */
val ProductDetails.isMonthly
    get() = "P1M".equals(getMaxPricedPhase()?.billingPeriod,true)

val ProductDetails.isWeekly
    get() = "P1W".equals(getMaxPricedPhase()?.billingPeriod,true)

val ProductDetails.isYearly
    get() = "P1Y".equals(getMaxPricedPhase()?.billingPeriod,true)

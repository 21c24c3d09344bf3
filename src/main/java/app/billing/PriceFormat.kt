package app.billing

import java.text.NumberFormat
import java.util.Currency

/** An amount in currency units, formatted in that currency for the default locale. */
fun Double.formatPrice(currencyCode: String): String {
    val format = NumberFormat.getCurrencyInstance()
    try {
        format.currency = Currency.getInstance(currencyCode)
    } catch (e: IllegalArgumentException) {
        // An unknown or empty code keeps the locale's currency.
    }
    return format.format(this)
}

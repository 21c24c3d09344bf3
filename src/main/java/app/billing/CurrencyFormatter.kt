/*
 * Formats an amount in the default locale's currency style, using the given currency code when
 * Currency recognises it.
 */
package app.billing

import java.text.NumberFormat
import java.util.Currency

fun formatPrice(price: Double, currencyCode: String): String {
    val numberFormat = NumberFormat.getCurrencyInstance()

    // An unknown code makes getInstance throw, so the locale's own currency is kept.
    try {
        val currency = Currency.getInstance(currencyCode)
        numberFormat.currency = currency
    } catch (ignored: Exception) {
    }

    return numberFormat.format(price)
}

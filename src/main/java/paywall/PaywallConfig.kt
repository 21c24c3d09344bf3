package paywall

/**
 * The paywall (subscription tray) config read from remote config by c_2.y, in its constructor
 * order; the tray reads it under these names.
 */
data class PaywallConfig(
    val firstProduct: String,
    val secondProduct: String?,
    /** showSecondButton: whether the second (discount) product is offered. */
    val isDiscountEnabled: Boolean,
    val closeButtonPlacement: CloseButtonType,
    /** Seconds before the close button appears; 0 shows it at once. */
    val displayMode: Int,
    val showTimeframePriceUnderCta: Boolean,
    val priceLabelType: PriceBreakdown?,
    val shouldDisplayOriginalPrice: Boolean,
    val discountConfig: BadgeType?,
)

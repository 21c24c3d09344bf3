package r

/**
 * A tap on a cell's CTA button does what a tap on its card does: the cell's listener takes it;
 * without one, the promo's expanded screen opens.
 */
internal typealias CtaClickListener = e9.PromoClickListener

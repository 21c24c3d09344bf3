package layout

/**
 * Where a promo cell is laid out: in the scrolling carousel or in the newsfeed list.
 */
enum class CarouselLayoutType {
    CAROUSEL,
    NEWSFEED
}

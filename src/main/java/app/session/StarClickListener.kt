package app.session

/** Told the rating (1 to 5) when a star of the rating bar is tapped. */
fun interface StarClickListener {
    fun onStarClicked(stars: Int)
}

package belnebex

import android.graphics.Color
import io.torverel.app.review.R

/** The app's pre-prompt style; an accent of -1 leaves the dialog background untinted. */
data class BelneBexStyle(
    override val accentColor: Int = -1,
    override val titleColor: Int = Color.BLACK,
    override val primaryButtonBackground: Int = R.drawable.button,
    override val primaryTextColor: Int = Color.WHITE,
    override val secondaryTextColor: Int = Color.DKGRAY,
) : PromptStyle

package app.review

import androidx.annotation.StringRes

/** List of all possible labels for the rate prompt CTAs. */
enum class BelneBexCta(
  val id: String,
  @param:StringRes val stringRes: Int,
  val appendAppNameAsParameter: Boolean = false,
) {
  RATE("rate", 2131952537),
  RATE_US("rate_us", 2131952539),
  /**
   * Only this label's string takes the app name as a format argument.
   */
  RATE_APP("rate_app", 2131952538, appendAppNameAsParameter = true),
  LEAVE_A_RATING("leave_a_rating", 2131952536),
  WRITE_A_REVIEW("write_a_review", 2131952540);

  companion object
}

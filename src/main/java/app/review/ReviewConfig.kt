package app.review

/**
 * One group's review settings; FullConfig holds one for casual and one for power users. Counts,
 * caps and cooldowns are not range-checked here.
 */
data class ReviewConfig(
  val coreActionTriggers: ArrayList<*>,

  val coreActionsCounter: Int,

  /** Get info to determine whether showing a pre-prompt is needed or not. */
  val showPrePrompt: Boolean,

  val useInAppRatingLibrary: Boolean,

  /** Get pre-prompt style. */
  val prePromptStyle: String,

  /** Get sessions coolDown for pre-prompt. */
  val prePromptSessionsCoolDown: Int,

  /** Get core actions coolDown for pre-prompt. */
  val prePromptCoreActionsCoolDown: Int,

  /** Get max number of times we can show the pre-prompt. */
  val prePromptShowCap: Int,

  /** Get the CTA of the rate prompt. */
  val prePromptRateCta: BelneBexCta,

  /** Number of days to wait to prompt a user again. */
  val repromptIntervalDays: Int,

  /** Check whether we should reprompt users who have already rated the app. */
  val repromptIfUserRated: Boolean,
)

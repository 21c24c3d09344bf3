package belnebex

/** Colors and button background of the rating pre-prompt. */
interface PromptStyle {
    val accentColor: Int
    val titleColor: Int
    val primaryButtonBackground: Int
    val primaryTextColor: Int
    val secondaryTextColor: Int
}

package email.model

/**
 * Where the email collection screen is shown; typeName keys the "do not show again" choice per
 * mode (read by EmailCollectionHelper and MM_EmailCollectionView).
 */
enum class DialogMode(val typeName: String) {
    ONBOARDING("onboarding"),
    PRE_DISCOUNT("pre_discount"),
    IN_APP("in_app"),
    IN_APP_DIALOG("in_app_dialog"),
}

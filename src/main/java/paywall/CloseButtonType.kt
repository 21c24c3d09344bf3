package paywall

/** Where the paywall's close control is: the top button, or the "not now" text under the tray. */
enum class CloseButtonType { TOP_BUTTON, NOT_NOW_TEXT }

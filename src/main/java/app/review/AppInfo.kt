package app.review

/** Basic information about the app. */
data class AppInfo(val appName: String, val appPackage: String) {
  /**
   * Prints as App(...) rather than the class name AppInfo.
   */
  override fun toString(): String = "App(appName=$appName, appPackage=$appPackage)"
}

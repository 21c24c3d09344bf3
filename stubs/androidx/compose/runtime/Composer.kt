// Stand-in for Jetpack Compose's Composer (no Android build of the Compose runtime is served here); app.dispatch4.StringUtils stores a remembered value in it.
package androidx.compose.runtime

interface Composer {
    fun updateRememberedValue(value: Any?)
}

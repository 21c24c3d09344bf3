package keyboard

import app.notifications.ViewTreeListener

/**
 * Holds the decor-view layout listener MM_EmailCollectionView registers on attach, so the same
 * instance is removed on detach, and the keyboard visibility that listener last reported.
 */
class KeyboardHelper {
    var viewTreeListener: ViewTreeListener? = null
    var keyboardVisible: Boolean = false
}

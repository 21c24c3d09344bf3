package email.model

import android.graphics.Color
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * The look of the email collection screen as MM_EmailCollectionView reads it. The keyboard flags
 * are vars because the screen clears them once the keyboard was asked for: autoFocus from API 30
 * on (through the window insets), showKeyboardWhenStarted below it.
 */
class EmailCollectionSettings(
    @ColorInt val secondaryTextColor: Int = Color.parseColor("#9A9A9A"),
    @ColorInt val submitEnabledTintColor: Int = Color.parseColor("#9150D8"),
    @ColorInt val checkboxTintColor: Int = Color.parseColor("#C2C2C2"),
    var showKeyboardWhenStarted: Boolean = false,
    var autoFocus: Boolean = showKeyboardWhenStarted,
    @ColorInt val textColor: Int = Color.BLACK,
    @ColorInt val errorColor: Int = Color.RED,
    @ColorInt val backgroundColor: Int = Color.WHITE,
    @ColorInt val headerTintColor: Int = Color.WHITE,
    @ColorInt val featureIconTintColor: Int = submitEnabledTintColor,
    @ColorInt val submitEnabledTextColor: Int = Color.WHITE,
    @ColorInt val submitDisabledTintColor: Int = checkboxTintColor,
    @ColorInt val submitDisabledTextColor: Int = Color.WHITE,
    @DrawableRes val submitEnabledBackgroundRes: Int? = null,
    @DrawableRes val mainImageRes: Int = 0,
    val skipButtonGravity: Int = Gravity.END,
    val showThanksToast: Boolean = true,
)

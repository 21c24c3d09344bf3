/*
 * Holds references to the email collection screen's views: the images, title and subtitle, two
 * feature rows, the email field with its error text, two submit buttons, the opt-in checkbox, and
 * the skip, don't-show-again and close controls. inflate adds the merge layout's children to the
 * parent. bind then looks each one up by id under that parent, which also becomes the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import io.torverel.email.collection.R

/**
 * Binding of the merge layout email_collection, inflated into the MM_EmailCollectionView that owns
 * it (its children, container first, sit directly in that view).
 */
class EmailCollectionBinding(
    private val rootView: View,
    val container: FrameLayout,
    val headerImage: ImageView,
    val mainImage: ImageView,
    val spacerMainImageTitle: View,
    val title: TextView,
    val subtitle: TextView,
    val spacerTitleFeatures: View,
    val featuresContainer: LinearLayout,
    val feature1Icon: ImageView,
    val feature1Text: TextView,
    val feature2Icon: ImageView,
    val feature2Text: TextView,
    val spacerFeaturesEmailContainer: View,
    val emailEditText: EditText,
    val emailErrorText: TextView,
    val submitButton: AppCompatTextView,
    val submitButton2: AppCompatTextView,
    val optInCheckbox: CheckBox,
    val dontShowAgainButton: TextView,
    val hiddenOnKeyboardView: View,
    val spacerBottom: View,
    val skipButton: TextView,
    val closeButton: ImageView,
) : ViewBinding {
    /**
     * The root is the view passed to bind, because a merge layout has no root view of its own.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): EmailCollectionBinding {
            // A merge layout can only be inflated into a parent and attached to it, so the
            // returned view is not needed.
            inflater.inflate(R.layout.email_collection, parent)
            return bind(parent)
        }

        /**
         * The arguments are positional, so their order must match the constructor's. Each lookup's
         * type is inferred from its parameter, so a wrong id fails with a cast error only at run
         * time. A missing id makes construction throw, because the properties are non-null.
         */
        @JvmStatic
        fun bind(view: View) = EmailCollectionBinding(
            view,
            view.findViewById(R.id.container),
            view.findViewById(R.id.header_image),
            view.findViewById(R.id.main_image),
            view.findViewById(R.id.spacer_main_image_title),
            view.findViewById(R.id.title),
            view.findViewById(R.id.subtitle),
            view.findViewById(R.id.spacer_title_features),
            view.findViewById(R.id.features_container),
            view.findViewById(R.id.feature1_icon),
            view.findViewById(R.id.feature1_text),
            view.findViewById(R.id.feature2_icon),
            view.findViewById(R.id.feature2_text),
            view.findViewById(R.id.spacer_features_email_container),
            view.findViewById(R.id.email_edit_text),
            view.findViewById(R.id.email_error_text),
            view.findViewById(R.id.submit_button),
            view.findViewById(R.id.submit_button2),
            view.findViewById(R.id.opt_in_checkbox),
            view.findViewById(R.id.dont_show_again_button),
            view.findViewById(R.id.hidden_on_keyboard_view),
            view.findViewById(R.id.spacer_bottom),
            view.findViewById(R.id.skip_button),
            view.findViewById(R.id.close_button),
        )
    }
}

/*
 * Shows the email collection view as a non-cancelable dialog whose mode and config are set on
 * phase and config before creation. onCreate copies them into a fragment-scoped ViewModel, so they
 * survive recreation even when the fields come back null; the later callbacks read the mode from
 * the ViewModel. onViewCreated registers the fragment with the dispatcher only when both mode and
 * config exist, and otherwise dismisses at once. onDestroyView unregisters it and drops the
 * binding, and a closed event from the dispatcher dismisses the dialog.
 */
package app.email.collection

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import analytics.events.EmailCollectionListener
import analytics.events.ListenerDispatcher
import email.model.DialogMode
import email.model.EmailCollectionConfig
import email.ui.EmailCollectionBinding
import io.torverel.email.collection.ui.MM_EmailCollectionView

public class EmailCollectionDialogFragment public constructor() : DialogFragment(),
    EmailCollectionListener {

    public var binding: EmailCollectionBinding? = null
    public lateinit var viewModel: EmailCollectionViewModel

    public var phase: DialogMode? = null
    public var config: EmailCollectionConfig? = null

    override fun getTheme(): Int = 2132018462

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps cannot dismiss, so the dialog closes only when this code
        // dismisses it.
        this.setCancelable(false)
        viewModel = ViewModelProvider(this)[EmailCollectionViewModel::class.java]
        val phase = phase
        val config = config
        // A null field leaves the ViewModel's value untouched, which keeps the restored value
        // after recreation.
        if (phase != null) {
            viewModel.phase = phase
        }
        if (config != null) {
            viewModel.config = config
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val phase = viewModel.phase
        // The translucent status bar is kept only in pre-discount mode.
        if (DialogMode.PRE_DISCOUNT != phase) {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without being attached; the root must be an MM_EmailCollectionView,
        // or the cast below throws ClassCastException.
        val view = inflater.inflate(2131558604, container, false)
            ?: throw NullPointerException("rootView")
        val collectionView = view as MM_EmailCollectionView
        binding = EmailCollectionBinding(collectionView, collectionView)
        return collectionView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with addListener in onViewCreated, so the fragment stays registered only
        // while its view exists.
        ListenerDispatcher.dispatcher().removeListener(this)
        binding = null
    }

    // Wraps the content height in in-app dialog mode, fills the screen otherwise.
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            if (DialogMode.IN_APP_DIALOG == viewModel.phase) {
                WindowManager.LayoutParams.WRAP_CONTENT
            } else {
                WindowManager.LayoutParams.MATCH_PARENT
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phase = viewModel.phase
        val config = viewModel.config
        if (phase != null && config != null) {
            ListenerDispatcher.dispatcher().addListener(this)
            // From API 30 on, the keyboard is shown through the window insets controller.
            val handleInsets = Build.VERSION.SDK_INT >= 30
            // The last argument is true only below API 30, where the insets-controller code below
            // is not used.
            binding!!.view.bind(phase, config, !handleInsets)
            // These steps run only on first creation: a restored state skips the appear tracking
            // and the auto focus, so neither repeats after rotation.
            if (savedInstanceState == null) {
                binding!!.view.trackAppear()
                if (handleInsets && config.settings.autoFocus) {
                    // Without a window, the rest of the method is skipped.
                    val window = dialog?.window ?: return
                    // Clearing the flag on the config object means later binds of the same config
                    // do not focus and open the keyboard again.
                    config.settings.autoFocus = false
                    binding!!.view.binding.emailEditText.requestFocus()
                    val controller =
                        WindowCompat.getInsetsController(window, binding!!.view.binding.emailEditText)
                    controller.show(WindowInsetsCompat.Type.ime())
                }
            }
        } else {
            // Make sure the dialog is finished
            dismissAllowingStateLoss()
        }
    }

    override fun onEmailSubmitted(email: String, subscribed: Boolean, consented: Boolean) {
        // Nothing to do.
    }

    // The view's submit, skip and close all end in its closed event.
    override fun onClosed() {
        // Allowing state loss keeps a close that arrives after onSaveInstanceState from throwing.
        dismissAllowingStateLoss()
    }
}

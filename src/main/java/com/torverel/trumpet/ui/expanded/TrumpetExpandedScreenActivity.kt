/*
 * Inflates the expanded-screen layout by hand, checks that its fragment container and progress bar
 * exist, and builds the view binding from them before showing it. If the launching intent carries
 * a data URI, its last path segment is handed to a LoadTask run on BackgroundExecutor.executor. A
 * fragment lifecycle callback, registered in onCreate and removed in onDestroy, finishes the
 * activity without animation once an ExpandedFragment is destroyed.
 */
package com.torverel.trumpet.ui.expanded

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.telvorix.solitairesdk.R
import g9.ExpandedFragment
import executors.BackgroundExecutor
import p.LoadTask
import w8.TrumpetExpandedScreenBinding

class TrumpetExpandedScreenActivity : AppCompatActivity() {

    private val fragmentCallbacks = ExpandedFragmentCallbacks()

    private lateinit var binding: TrumpetExpandedScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = LayoutInflater.from(this).inflate(R.layout.trumpet_activity_expanded, null, false)
        // The cast throws ClassCastException unless the layout's root is a FrameLayout.
        val root = view as FrameLayout
        // Both child views are required; the id of the first missing one is reported.
        var missingId = R.id.fragmentContainer
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentContainer) != null) {
            // Set before the progress lookup, so a missing progress bar is reported by its own id.
            missingId = R.id.progress
            val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
            if (progress != null) {
                // The same root FrameLayout fills both of the first two binding arguments.
                binding = TrumpetExpandedScreenBinding(root, root, progress)
                setContentView(root)
                // Passing false limits the callbacks to fragments of this manager, not their
                // nested child fragments.
                supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)

                // A null intent or data, or a URI with no path segments, skips the load; for a URI
                // ending in /item/42 the segment passed is "42".
                intent?.data?.lastPathSegment?.also {
                    BackgroundExecutor.executor.execute(LoadTask(22, this, it))
                }
                return
            }
        }
        // Reached only when one of the two lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    private inner class ExpandedFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDestroyed(
            fm: FragmentManager,
            fragment: Fragment
        ) {
            if (fragment is ExpandedFragment) {
                finish()
                // Zero for both animations suppresses the close transition; it is called right
                // after finish() so it applies to this exit.
                overridePendingTransition(NO_TRANSITION, NO_TRANSITION)
            }
        }
    }

    private companion object {
        private const val NO_TRANSITION = 0
    }
}

/*
 * Hosts a NewsfeedFragment created with "newsfeed" and added without a container view. A
 * registered fragment lifecycle callback finishes the activity with no transition once that
 * fragment is destroyed, and is removed again in onDestroy.
 */
package com.torverel.trumpet.ui.newsfeed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import i9.NewsfeedFragment

class TrumpetNewsfeedActivity : AppCompatActivity() {

    private val fragmentCallbacks = NewsfeedFragmentCallbacks()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportFragmentManager.apply {
            registerFragmentLifecycleCallbacks(fragmentCallbacks, false)

            // On recreation the fragment manager restores the fragment, so it is added only on a
            // first start; the commit runs immediately.
            if (savedInstanceState == null) beginTransaction()
                .add(
                    NewsfeedFragment.newInstance("newsfeed"),
                    "trumpet_newsfeed"
                )
                .commitNowAllowingStateLoss()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    private inner class NewsfeedFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDestroyed(
            fm: FragmentManager,
            fragment: Fragment
        ) {
            if (fragment is NewsfeedFragment) {
                finish()

                @Suppress("DEPRECATION")
                overridePendingTransition(0, 0)
            }
        }
    }
}

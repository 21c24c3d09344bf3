/*
 * Shows an ad view full screen over a black FrameLayout, with a Close button pinned top-right. The
 * ad view is handed over through the companion's static adView field, not the intent. onCreate
 * records the activity in instance and onDestroy clears it, so other code can reach the live
 * screen through the companion. Window insets, the close click and back presses are handled by
 * listener objects built from this activity and the layout's starting values.
 */
package io.cloudx.cd.staticrenderer

import C4.K0_2
import C4.x0

import Y0.w_2

import a0.m

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat

import b3.c
import b3.f
import b3.q_2

class StaticAdActivity : ComponentActivity() {
    companion object {
        @JvmField
        val helper = m(1)

        @JvmField
        val closed: K0_2 = x0.c(false)

        @JvmField
        var instance: StaticAdActivity? = null

        @JvmField
        var adView: q_2? = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        instance = this

        // When adView is null, m.o0() runs and onCreate returns before any content is set, with
        // instance already pointing at this activity.
        val adView: View = StaticAdActivity.adView ?: kotlin.run {
            m.o0()
            return
        }


        val rootLayout = FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            layoutParams = FrameLayout.LayoutParams(-1, -1)
        }

        adView.apply {
            visibility = View.VISIBLE
            fitsSystemWindows = false
        }.also {
            rootLayout.addView(it, FrameLayout.LayoutParams(-1, -1))
        }


        val closeButton = AppCompatButton(this).apply {
            text = "Close"
            setOnClickListener(w_2(this@StaticAdActivity, 3))
        }.also { closeButton ->
            rootLayout.addView(
                closeButton,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP)
            )
        }


        // The listener gets the root's starting padding and the close button's starting top and
        // right margins, read here before any insets have been applied.
        ViewCompat.setOnApplyWindowInsetsListener(
            rootLayout,
            c(
                rootLayout.paddingLeft,
                rootLayout.paddingTop,
                rootLayout.paddingRight,
                rootLayout.paddingBottom,
                closeButton,
                (closeButton.layoutParams as FrameLayout.LayoutParams).topMargin,
                (closeButton.layoutParams as FrameLayout.LayoutParams).rightMargin,
            )
        )

        // Requests an insets pass so the listener runs for the first layout.
        ViewCompat.requestApplyInsets(rootLayout)

        setContentView(rootLayout)

        onBackPressedDispatcher.addCallback(
            this,
            f(this)
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        instance = null
    }
}

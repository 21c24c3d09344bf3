package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

/** The consent screens' reader of the stored UX parameters: q_2 of kind 5. */
typealias MraidTransitionAnimation = q_2

package com.moloco.sdk.internal.publisher

/** The consent screens' flags, kept in F_2. */
object SdkFlags {
    /** Whether the consent screens run in CMP mode and use their CMP-prefixed preferences (F_2.a). */
    val useCmpPreferences: Boolean get() = F_2.a
}

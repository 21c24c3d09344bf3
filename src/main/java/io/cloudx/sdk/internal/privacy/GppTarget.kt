/*
 * Names the GPP sections a consent decode can be aimed at.
 */
package io.cloudx.sdk.internal.privacy

internal enum class GppTarget { 
    EU_TCF, 
    US_CA, 
    US_NATIONAL 
}

// Stand-in for the Unity ads SDK's FIdDataSource (not served here).
package com.unity3d.ads.core.data.datasource

interface FIdDataSource {
    operator fun invoke(): String?
}

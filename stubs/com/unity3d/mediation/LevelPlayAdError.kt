// Stand-in for Unity LevelPlay's LevelPlayAdError (the Unity ads SDK is not served here).
package com.unity3d.mediation

class LevelPlayAdError(val errorCode: Int, val errorMessage: String)

// Stand-in for Unity LevelPlay's LevelPlayAdInfo (the Unity ads SDK is not served here).
package com.unity3d.mediation

class LevelPlayAdInfo

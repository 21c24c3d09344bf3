// Stand-in for an internal class of the Unity Ads SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.unity3d.services.store.core.api

class Store {
    companion object {
        fun a(value: Int?, name: String) {}
    }
}

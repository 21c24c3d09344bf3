// Stand-in for an internal class of the AppLovin SDK (not served here); the ad-dispatch runnables call it with the SDK's own kinds, which nothing here makes. Does nothing.
package com.applovin.impl.communicator

class MessagingServiceImpl {
    companion object {
        fun d(message: CommunicatorMessageImpl) {}
    }
}

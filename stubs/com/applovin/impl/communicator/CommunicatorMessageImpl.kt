// Stand-in for an internal class of the AppLovin SDK (not served here); only a parameter type of MessagingServiceImpl.d here.
package com.applovin.impl.communicator

class CommunicatorMessageImpl

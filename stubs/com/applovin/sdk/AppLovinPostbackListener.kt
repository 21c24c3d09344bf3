// Stand-in for the AppLovin SDK's postback listener (not served here); only a parameter type of i8.d here.
package com.applovin.sdk

interface AppLovinPostbackListener

// Stand-in for the InMobi SDK's internal logger (the SDK is not served here); app.dispatch4.StringUtils calls b(tag, message). Logs nothing.
package com.inmobi.media

interface n9 {
    fun b(tag: String?, message: String?)
}

// Stand-in for an internal class of the InMobi SDK (not served here); app.dispatch4.StringUtils only appends one to a string.
package com.inmobi.media

class e2

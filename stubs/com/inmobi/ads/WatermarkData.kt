// Stand-in for the InMobi SDK's watermark data (the SDK is not served here); app.notifications.ViewTreeListener
// (mode 1) only passes one on.
package com.inmobi.ads

class WatermarkData

// Stand-in for the Moloco ad SDK's ad loader (ad SDK, not served): takes its parts and loads no ads.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.acm.recorder.c_2
import com.moloco.sdk.internal.ortb.b
import com.moloco.sdk.internal.services.l
import com.moloco.sdk.publisher.AdFormatType
import common.SwitchStyler
import kotlinx.coroutines.CoroutineScope

class z_2(
    scope: CoroutineScope,
    timeout: Function1<Any?, Any?>,
    adUnitId: String,
    recreateXenossAdLoader: Function1<Any?, Any?>,
    parser: b,
    styler: SwitchStyler,
    adFormatType: AdFormatType,
    webViewChecker: l,
    metricsRecorder: c_2
)

// Stand-in for the InMobi SDK's unified-id callback (not served here); only a parameter type of Ok.b here.
package com.inmobi.unifiedId

interface InMobiUnifiedIdInterface

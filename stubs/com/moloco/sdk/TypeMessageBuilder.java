// Stand-in for the Moloco SDK's generated TypeMessage builder (the Moloco SDK is not served here).
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;

public final class TypeMessageBuilder extends GeneratedMessageLite.Builder {
    public TypeMessageBuilder(GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}

/*
 * Resolves a wire number to its CompositeKind constant by delegating to CompositeKind.forNumber.
 */
package com.moloco.sdk;

import com.google.protobuf.Internal;

public final class CompositeKindLiteMap implements Internal.EnumLiteMap {
    @Override
    public final Internal.EnumLite findValueByNumber(int number) {
        return CompositeKind.forNumber(number);
    }
}

// Stand-in for the Moloco SDK's generated CompositeKind enum (the Moloco SDK is not served here).
package com.moloco.sdk;

import com.google.protobuf.Internal;

public enum CompositeKind implements Internal.EnumLite {
    UNSPECIFIED(0);

    private final int number;

    CompositeKind(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    public static CompositeKind forNumber(int number) {
        for (CompositeKind kind : values()) {
            if (kind.number == number) return kind;
        }
        return null;
    }
}

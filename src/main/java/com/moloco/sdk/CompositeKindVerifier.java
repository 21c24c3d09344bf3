/*
 * Tells protobuf whether an enum number is known, treating every number that
 * CompositeKind.forNumber cannot resolve as out of range.
 */
package com.moloco.sdk;

import com.google.protobuf.Internal;

public final class CompositeKindVerifier implements Internal.EnumVerifier {
    public static final CompositeKindVerifier INSTANCE = new CompositeKindVerifier();

    @Override
    public final boolean isInRange(int number) {
        return CompositeKind.forNumber(number) != null;
    }
}

/*
 * Builds FlagMessage values through the same copy-then-set pattern. copyOnWrite separates the
 * builder's instance from the shared default message, and the static FlagMessage setters then
 * write an int, a boolean or a nested message onto it.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FlagMessageBuilder extends
        GeneratedMessageLite.Builder implements
        MessageLiteOrBuilder {
    public FlagMessageBuilder(GeneratedMessageLite lite) {
        super(lite);
    }


    public final void setField3(int value) {
        // Without this call, setting field 3 could change the default instance that other holders
        // share.
        copyOnWrite();
        FlagMessage.setField3((FlagMessage) instance, value);
    }

    public final void setField2(boolean value) {
        copyOnWrite();
        FlagMessage.setField2((FlagMessage) instance, value);
    }

    public final void setField1(FlagField1Message value) {
        copyOnWrite();
        FlagMessage.setField1((FlagMessage) instance, value);
    }
}

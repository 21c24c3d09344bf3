/*
 * Builds CompositeMessage values in place. Every setter first calls copyOnWrite, which gives the
 * builder a private copy of its instance. It then passes the value to a static CompositeMessage
 * setter that stores it on that copy. The setters return void, so calls cannot be chained.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class CompositeMessageBuilder extends
        GeneratedMessageLite.Builder implements
        MessageLiteOrBuilder {
    public CompositeMessageBuilder(GeneratedMessageLite lite) {
        super(lite);
    }


    public final void setField1(CompositeField1Message value) {
        // The copy must happen before the write, or the change could land on the default instance
        // handed to the constructor.
        copyOnWrite();
        CompositeMessage.setField1((CompositeMessage) instance, value);
    }

    public final void setField3(CompositeKind value) {
        copyOnWrite();
        CompositeMessage.setField3((CompositeMessage) instance, value);
    }

    public final void setField2(CompositeField2Message value) {
        copyOnWrite();
        CompositeMessage.setField2((CompositeMessage) instance, value);
    }
}

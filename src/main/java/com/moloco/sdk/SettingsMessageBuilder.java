/*
 * Fills in a SettingsMessage one field at a time. Each of the eleven setters calls copyOnWrite
 * first, so the builder edits its own copy rather than the default instance passed in at
 * construction. It then forwards the value to the matching static SettingsMessage setter, which
 * keeps the write logic in the message class. Field order does not matter, because each setter
 * touches a single field. Every setter returns void, so callers cannot chain them.
 */
package com.moloco.sdk;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SettingsMessageBuilder extends
        GeneratedMessageLite.Builder implements
        MessageLiteOrBuilder {
    public SettingsMessageBuilder(GeneratedMessageLite lite) {
        super(lite);
    }


    public final void setField2(SettingsField2Message value) {
        // This setter and the other message-typed setters hand the nested message over as is;
        // building it fully first is the caller's job.
        copyOnWrite();
        SettingsMessage.setField2((SettingsMessage) instance, value);
    }

    public final void setField5(SettingsField5Message value) {
        copyOnWrite();
        SettingsMessage.setField5((SettingsMessage) instance, value);
    }

    /**
     * The only numeric field in this builder, passed on as a full 64-bit long.
     */
    public final void setField6(long value) {
        copyOnWrite();
        SettingsMessage.setField6((SettingsMessage) instance, value);
    }

    public final void setField8(SettingsField8Message value) {
        copyOnWrite();
        SettingsMessage.setField8((SettingsMessage) instance, value);
    }

    public final void setField10(SettingsField10Message value) {
        copyOnWrite();
        SettingsMessage.setField10((SettingsMessage) instance, value);
    }

    public final void setField11(SettingsField11Message value) {
        copyOnWrite();
        SettingsMessage.setField11((SettingsMessage) instance, value);
    }

    public final void setField4(SettingsField4Message value) {
        copyOnWrite();
        SettingsMessage.setField4((SettingsMessage) instance, value);
    }

    public final void setField3(SettingsField3Message value) {
        copyOnWrite();
        SettingsMessage.setField3((SettingsMessage) instance, value);
    }

    public final void setField7(SettingsField7Message value) {
        copyOnWrite();
        SettingsMessage.setField7((SettingsMessage) instance, value);
    }

    /**
     * Field 1 and field 9 take Strings. Whatever checks they get are left to SettingsMessage.
     */
    public final void setField1(String value) {
        copyOnWrite();
        SettingsMessage.setField1((SettingsMessage) instance, value);
    }

    public final void setField9(String value) {
        copyOnWrite();
        SettingsMessage.setField9((SettingsMessage) instance, value);
    }
}

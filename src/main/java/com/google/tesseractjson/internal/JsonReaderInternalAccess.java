/*
 * Exposes one mutable static instance through which callers can run promoteNameToValue on a Gson
 * JsonReader.
 */
package com.google.tesseractjson.internal;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public abstract class JsonReaderInternalAccess {
    public static JsonReaderInternalAccess INSTANCE;
    public abstract void promoteNameToValue(JsonReader reader)
            throws IOException;
}

/*
 * Lets custom code turn a nested JSON element into an object of a given type, throwing
 * JsonParseException on failure.
 */
package com.google.tesseractjson;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public interface JsonDeserializationContext {
    public <T> T deserialize(JsonElement json, Type typeOfT) throws JsonParseException;
}

/*
 * Converts a JSON element into a T for the given type, and can hand nested parts to the supplied
 * context.
 */
package com.google.tesseractjson;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public interface JsonDeserializer<T> {
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException;
}

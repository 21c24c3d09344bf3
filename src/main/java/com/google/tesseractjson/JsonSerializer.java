/*
 * Converts a T into a JSON element, with the context available for nested values.
 */
package com.google.tesseractjson;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public interface JsonSerializer<T> {
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context);
}

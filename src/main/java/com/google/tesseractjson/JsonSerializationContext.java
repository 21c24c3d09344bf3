/*
 * Turns any object into a JSON element, either by its runtime class or by an explicit source type.
 */
package com.google.tesseractjson;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public interface JsonSerializationContext {
    public JsonElement serialize(Object src);
    public JsonElement serialize(Object src, Type typeOfSrc);
}

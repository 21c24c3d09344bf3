package com.google.tesseractjson;

import java.lang.reflect.Type;

public interface JsonSerializer<T> {
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context);
}

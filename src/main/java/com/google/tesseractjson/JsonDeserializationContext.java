package com.google.tesseractjson;

import java.lang.reflect.Type;

public interface JsonDeserializationContext {
    public <T> T deserialize(JsonElement json, Type typeOfT) throws JsonParseException;
}

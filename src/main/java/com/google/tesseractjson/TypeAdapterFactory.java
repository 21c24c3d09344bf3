/*
 * Produces a Gson TypeAdapter for a requested type token, given the Gson instance.
 */
package com.google.tesseractjson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type);
}

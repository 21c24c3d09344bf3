/*
 * Decides which classes and fields a JSON mapper leaves out.
 */
package com.google.tesseractjson;

import com.google.gson.FieldAttributes;

public interface ExclusionStrategy {
    public boolean shouldSkipClass(Class<?> clazz);
    public boolean shouldSkipField(FieldAttributes f);
}

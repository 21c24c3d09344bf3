/*
 * Maps a reflected field to the name it should carry in JSON.
 */
package com.google.tesseractjson;

import java.lang.reflect.Field;

public interface FieldNamingStrategy {
    public String translateName(Field f);
}

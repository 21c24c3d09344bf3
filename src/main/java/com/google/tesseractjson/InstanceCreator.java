/*
 * Supplies a new instance of T for a requested reflected type.
 */
package com.google.tesseractjson;

import java.lang.reflect.Type;

public interface InstanceCreator<T> {
    public T createInstance(Type type);
}

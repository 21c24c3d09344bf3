/*
 * Produces a new T from no arguments on each construct call.
 */
package com.google.tesseractjson.internal;

public interface ObjectConstructor<T> {
    public T construct();
}

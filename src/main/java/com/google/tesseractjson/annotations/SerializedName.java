/*
 * Runtime-retained field annotation carrying one required string, the name the field uses in JSON.
 */
package com.google.tesseractjson.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializedName {
    String value();
}

/*
 * Immutable pairing of a preference key with its value of type T.
 */
package com.telvorix.solitairesdk.activities;

public class Setting<T> {
    public final String key;
    public final T value;

    public Setting(String key, T value) {
        this.key = key;
        this.value = value;
    }
}

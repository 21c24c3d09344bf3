// Stand-in for the Firebase Realtime Database (not served): the value found at a path of the in-memory
// tree. Objects are kept as trees of their fields (through Gson) and read back into the class asked for.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        return GSON.fromJson(GSON.toJsonTree(value), Object.class);
    }

    public String getKey() { return key; }

    public Object getValue() { return value; }

    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        return GSON.fromJson(GSON.toJsonTree(value), type);
    }

    public Iterable<DataSnapshot> getChildren() {
        if (!(value instanceof Map)) {
            return Collections.emptyList();
        }
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            children.add(new DataSnapshot(String.valueOf(e.getKey()), e.getValue()));
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}

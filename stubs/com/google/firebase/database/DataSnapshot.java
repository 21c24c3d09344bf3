// Stand-in for the Firebase Realtime Database (not served): never handed out, since no read answers.
package com.google.firebase.database;

import java.util.Collections;

public class DataSnapshot {
    public Object getValue() { return null; }

    public <T> T getValue(Class<T> type) { return null; }

    public Iterable<DataSnapshot> getChildren() { return Collections.emptyList(); }
}

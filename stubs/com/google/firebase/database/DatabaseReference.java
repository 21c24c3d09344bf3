// Stand-in for the Firebase Realtime Database (not served): a path in the in-memory tree of MemoryStore.
// Writes are kept there and reads answer with what was written, at once, on the calling thread.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) { super(path); }

    public DatabaseReference child(String name) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(MemoryStore.segments(name));
        return new DatabaseReference(childPath);
    }

    public void setValue(Object value) {
        MemoryStore.set(path, DataSnapshot.toTree(value));
    }
}

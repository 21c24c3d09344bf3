// Stand-in for the Firebase Realtime Database (not served): a path that is never reached.
package com.google.firebase.database;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) { this.path = path; }

    public DatabaseReference child(String name) { return new DatabaseReference(path + "/" + name); }

    public void setValue(Object value) {}

    public void addListenerForSingleValueEvent(ValueEventListener listener) {}
}

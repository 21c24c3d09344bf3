// Stand-in for the Firebase Realtime Database (not served). Only the members the app calls. No server is
// reached: what is written is kept in memory on this machine (MemoryStore) and given back on read.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() { return INSTANCE; }

    public static FirebaseDatabase getInstance(FirebaseApp app) { return INSTANCE; }

    public void setPersistenceEnabled(boolean enabled) {}

    public DatabaseReference getReferenceFromUrl(String url) {
        return new DatabaseReference(MemoryStore.segments(url));
    }
}

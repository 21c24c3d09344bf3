// Stand-in for the Firebase Realtime Database (not served).
package com.google.firebase.database;

public class DatabaseError {
    public String getMessage() { return ""; }
}

// Stand-in for Firebase Authentication (not served). Only the members the app calls; no sign-in server is
// reached, so the user stays signed out.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public static FirebaseAuth getInstance(FirebaseApp app) { return INSTANCE; }

    public void signInAnonymously() {}
}

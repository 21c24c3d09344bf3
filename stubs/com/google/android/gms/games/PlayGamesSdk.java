// Stand-in for Play Games Services v2 (not served): only the SDK set-up the app calls at start. Nothing is
// reached; the player stays signed out.
package com.google.android.gms.games;

import android.content.Context;

public final class PlayGamesSdk {
    private PlayGamesSdk() {}

    public static void initialize(Context context) {}
}

// Stand-in for Play Games Services v2 (not served): the player is signed out until the app's own
// sign-in button calls signIn(); that sign-in is kept on this machine, nothing is reached over the network.
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GamesSignInClient {
    private static final String PREFS = "playGamesStandIn";
    private static final String SIGNED_IN = "signedIn";
    private final SharedPreferences prefs;

    GamesSignInClient(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(prefs.getBoolean(SIGNED_IN, false)));
    }

    public Task<AuthenticationResult> signIn() {
        prefs.edit().putBoolean(SIGNED_IN, true).apply();
        return Tasks.forResult(new AuthenticationResult(true));
    }
}

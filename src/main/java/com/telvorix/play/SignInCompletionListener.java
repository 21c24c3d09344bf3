/*
 * Handles the end of a Play Games sign-in check. It passes the finished task, together with the
 * activity, callback and sign-in client captured at construction, to
 * PlayGamesManager.onAuthenticationChecked.
 */
package com.telvorix.play;

import android.app.Activity;

import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

public final class SignInCompletionListener implements OnCompleteListener {
    public final Activity activity;
    public final Function1 callback;
    public final GamesSignInClient signInClient;

    /**
     * All three values are stored as given and used only when the task completes.
     */
    public SignInCompletionListener(GamesSignInClient signInClient, Activity activity, Function1 callback) {
        this.activity = activity;
        this.callback = callback;
        this.signInClient = signInClient;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        GamesSignInClient signInClient = this.signInClient;
        PlayGamesManager.onAuthenticationChecked(this.activity, this.callback, signInClient, task);
    }
}

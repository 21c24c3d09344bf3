/*
 * Runnable that sets up cloud data unless the config selects Amazon. It turns off Firebase
 * database persistence, starts anonymous sign-in and initialises WinningGames. It then installs a
 * CloudData with a do-nothing loader backed by FirebaseCloudDatabase and subscribes once.
 */
package com.telvorix.solitairesdk.activities;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.data.WinningGames;
import com.telvorix.utils.FirebaseHelper;

public class CloudDataWorker implements Runnable {

    private static final String TAG = "CloudDataWorker";

    private final Context mContext;

    public CloudDataWorker(@NonNull Context context) {
        mContext = context;
    }

    public static void noOp() {

    }

    @Override
    public void run() {
        // ConfigHolder.init must have run first, or getConfig returns null and this call throws.
        boolean isAmazon = ConfigHolder.getConfig().isUseAmazon();
        if (isAmazon) {
            return;
        }
        loginFirebaseUsers(mContext);
        CloudData.init(
                () -> noOp(),
                new FirebaseCloudDatabase());
        // Subscribing runs the no-op loader at once, on this thread.
        CloudData.getInstance().getCloudData().subscribe();
    }

    private void loginFirebaseUsers(final Context context) {
        // Any exception in these three steps is logged and swallowed, and CloudData is still
        // initialised afterwards. Persistence can only be changed before the database is otherwise
        // used, so this must come early.
        try {
            FirebaseHelper.getFirebaseDatabase().setPersistenceEnabled(false);
            FirebaseAuth.getInstance().signInAnonymously();
            WinningGames.init(context);
        } catch (Exception e) {
            CrashReporter.log(Log.ERROR, TAG, "FirebaseAuth.getInstance().signInAnonymously()", e);
        }
    }
}

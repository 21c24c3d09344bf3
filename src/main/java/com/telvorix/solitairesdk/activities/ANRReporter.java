package com.telvorix.solitairesdk.activities;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvorix.solitaire.Constants;

import d.f.a.a_2;
import d.f.a.c_2;
import d.g.d.n.d_2;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ANRReporter {

    //name of our shared preference location for storing un reported error
    public static final String NAME = "ANR";

    //error key name (only one allowed for now)
    public static final String KEY = "ERROR";

    /**
     * MODE_PRIVATE keeps the saved report readable only by this app.
     */
    private static SharedPreferences getSharedPrefs(Context context){
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    //launches ANR reporter
    public static void launch(Context context){
        //prepare thread watcher
        c_2 anrWatcher = new c_2();
        //if not logging to logcat then we are running release so we get ANR reports
        if (!Constants.LOGGING){
            //launch a thread to read from our shared preferences any un reported errors
            new Thread(() -> {
                // The preference read and the upload run on their own thread, so the caller does
                // not wait.
                final SharedPreferences prefs = getSharedPrefs(context);
                final String error = prefs.getString(KEY, "");
                //the default key will hold an empty string, non empty string means we have error to report.
                if (!"".equals(error)){
                    //reset the key to empty string so we don't get the same error twice
                    prefs.edit().putString(KEY, "").apply();
                    //send error to crash reporting
                    d_2.a().c(new RuntimeException(error));
                }
            }).start();

            //set report callback
            anrWatcher.c = e -> saveReport(context, e);
        }
        //start the report process
        anrWatcher.start();
    }

    //saves an ANR report.
    private static void saveReport(Context context, a_2 e){
        //get the preferences
        final SharedPreferences prefs = getSharedPrefs(context);

        //create a stringwriter so we can save the exception stack trace to shared preferences
        StringWriter sw = new StringWriter();
        // There is only one KEY, so a new report replaces any earlier one that was not yet sent.
        e.printStackTrace(new PrintWriter(sw));

        //store the ANR error
        prefs.edit().putString(KEY, sw.toString()).apply();
    }
}

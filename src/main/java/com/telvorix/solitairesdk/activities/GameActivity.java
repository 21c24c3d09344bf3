/*
 * Binds to the solitaire service for as long as the activity is started, and registers the
 * activity as its engine-loaded listener only while resumed. onStart creates the connection and
 * requests the bind. onResume either registers at once or leaves a pending listener that registers
 * when the connection arrives. onPause unregisters and drops that pending listener, and onStop
 * unbinds and clears the service. The service, connection and pending listener fields are shared
 * between these callbacks and the connection's own callbacks, so the start, resume, pause, stop
 * order is what keeps them consistent.
 */
package com.telvorix.solitairesdk.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.service.SolitaireEngineLoadedListener;
import com.telvorix.solitairesdk.service.SolitaireService;

/**
 * Game activity, makes sure the ServiceConnectedListener is called when the solitaireService is ready
 */
public abstract class GameActivity extends BaseActivity implements SolitaireEngineLoadedListener {
    private static final String TAG = "GameActivity";
    /**
     * Pending registration set by onResume when no service is bound yet; cleared on pause so a
     * connection that arrives while paused does not register the activity.
     */
    @Nullable
    private ServiceConnectedListener onServiceConnectedListener;
    @Nullable
    protected ServiceConnection serviceConnection;
    @Nullable
    protected SolitaireService solitaireService;

    /**
     * Clears the listener
     *
     * @param solitaireService the service to remove it from
     */
    private void unregisterSolitaireLoadedListener(@Nullable SolitaireService solitaireService) {
        if (solitaireService != null) {
            solitaireService.unRegisterSolitaireLoadedListener(this);
        }
    }

    @Override
    public void onDestroy() {
        solitaireService = null;
        serviceConnection = null;
        onServiceConnectedListener = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the activity registered with the service only between resume and pause.
        unregisterSolitaireLoadedListener(solitaireService);
        onServiceConnectedListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding is asynchronous, so on the first resume after onStart this field is usually
        // still null and registration is deferred to the connection callback.
        if (solitaireService != null) {
            solitaireService.registerSolitaireLoadedListener(this);
        } else {
            onServiceConnectedListener = new GameActivity.ServiceConnectedListener() {
                @Override
                public void onServiceConnected(@NonNull SolitaireService solitaireService) {
                    solitaireService.registerSolitaireLoadedListener(GameActivity.this);
                }
            };
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                SolitaireService.LocalBinder binder = (SolitaireService.LocalBinder) service;
                solitaireService = binder.getService();
                if (solitaireService != null) {
                    CrashReporter.log(Log.DEBUG, TAG, "Service connected: " + solitaireService.toString(), null);
                }
                // Only set if the activity resumed and has not paused since the bind was
                // requested.
                if (onServiceConnectedListener != null) {
                    onServiceConnectedListener.onServiceConnected(solitaireService);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                if (solitaireService != null) {
                    CrashReporter.log(Log.DEBUG, TAG, "Service disconnected: " + solitaireService.toString(), null);
                }
                solitaireService = null;
            }
        };

        if (solitaireService == null) {
            CrashReporter.log(Log.DEBUG, TAG, "Binding Sevice: " + this.toString(), null);
            final Intent intent = new Intent(this, SolitaireService.class);
            // A false return means the system refused the bind; the activity fails fast instead of
            // waiting for a connection that will not come.
            if (!bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                throw new UnsupportedOperationException("Error Binding to Service");
            }
        } else if (Constants.LOGGING) {
            solitaireService.toString();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any failure, such as a connection that was never bound, is logged as a warning so
        // stopping still clears both fields below.
        try {
            CrashReporter.log(Log.DEBUG, TAG, "Unbinding Sevice " + this.toString(), null);
            unbindService(serviceConnection);
        } catch (Exception e) {
            CrashReporter.log(Log.WARN, TAG, "Failed to unbind Sevice: " + this.toString(), e);
        }
        serviceConnection = null;
        solitaireService = null;
    }

    public interface ServiceConnectedListener {
        void onServiceConnected(SolitaireService solitaireService);
    }
}

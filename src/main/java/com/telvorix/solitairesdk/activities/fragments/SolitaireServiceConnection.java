/*
 * Binds to SolitaireService for an activity and ties the binding to a lifecycle. The constructor
 * observes the lifecycle and binds through the application context. onServiceConnected stores the
 * service, registers the engine-loaded listener and calls the connected listener. ON_RESUME and
 * ON_PAUSE register and unregister the engine listener, with a flag keeping the two calls in step,
 * and ON_DESTROY unbinds and drops the service.
 */
package com.telvorix.solitairesdk.activities.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.service.SolitaireEngineLoadedListener;
import com.telvorix.solitairesdk.service.SolitaireService;

public class SolitaireServiceConnection implements ServiceConnection, LifecycleObserver {

    public static final String TAG = "SolitaireServiceConnection";

    private final FragmentActivity mActivity;
    private final SolitaireEngineLoadedListener mEngineLoadedListener;
    private final ServiceConnectedListener mServiceConnectedListener;
    private SolitaireService solitaireService;
    /**
     * True while mEngineLoadedListener is registered with the service; it prevents registering or
     * removing the listener twice.
     */
    private boolean registered;

    public SolitaireServiceConnection(FragmentActivity activity, Lifecycle lifecycle, SolitaireEngineLoadedListener engineLoadedListener, ServiceConnectedListener serviceConnectedListener) {
        mActivity = activity;
        mEngineLoadedListener = engineLoadedListener;
        mServiceConnectedListener = serviceConnectedListener;
        lifecycle.addObserver(this);
        Intent intent = new Intent(activity, SolitaireService.class);
        final Context applicationContext = activity.getApplicationContext();
        // BIND_AUTO_CREATE starts the service if it is not running. The service arrives later,
        // through onServiceConnected.
        applicationContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    private void disconnect() {
        solitaireService = null;
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy(){
        // Unbinds with the application context, the same context that bindService used. A failure
        // is logged rather than thrown, and the service is dropped in either case.
        Context context = mActivity.getApplicationContext();
        try {
            context.unbindService(this);
        } catch(Exception e) {
            CrashReporter.log(Log.ERROR, TAG, e.getMessage(), e);
        }
        disconnect();
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private synchronized void registerGameLoaderListener() {
        SolitaireService service = solitaireService;
        if(!registered && service != null) {
            service.registerSolitaireLoadedListener(mEngineLoadedListener);
            registered = true;
        }
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private synchronized void unRegisterGameLoadedListener() {
        SolitaireService service = solitaireService;
        if(registered && service != null) {
            service.unRegisterSolitaireLoadedListener(mEngineLoadedListener);
            registered = false;
        }
    }

    public SolitaireService getSolitaireService() {
        return solitaireService;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        final SolitaireService solitaireService;
        // Only a local binder carries the service instance
        if (service instanceof SolitaireService.LocalBinder) {
            CrashReporter.log(Log.INFO, TAG, "onServiceConnected() " + this.toString(), null);
            solitaireService = ((SolitaireService.LocalBinder) service).getService();
            this.solitaireService = solitaireService;
            // Registers at once, because an ON_RESUME that came before the binding found no
            // service and did nothing.
            registerGameLoaderListener();
            if(mServiceConnectedListener != null){
                mServiceConnectedListener.onServiceConnected(solitaireService);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        CrashReporter.log(Log.INFO, TAG, "onServiceDisconnected() " + this.toString(), null);
        // Clears the service, so later resume and pause callbacks do nothing until a new
        // connection arrives.
        disconnect();
    }

    @Override
    public void onBindingDied(ComponentName name) {

    }
}

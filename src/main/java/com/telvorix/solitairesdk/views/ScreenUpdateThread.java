/*
 * Posts an empty message to the set handler on a fixed interval until stopped, then clears the
 * handler. Set the handler before calling startThread, since run reads it on every tick.
 * setUpdateInterval changes the delay used from the next sleep on.
 */
package com.telvorix.solitairesdk.views;

import android.os.Handler;

public class ScreenUpdateThread extends Thread {

    public static final long DEFAULT_UPDATE_INTERVAL = 950;
    public static final long SPEED_GAME_UPDATE_INTERVAL = 75;

    private long updateInterval = DEFAULT_UPDATE_INTERVAL;

    private Handler handler;
    
    private Thread blinker;
    
    public ScreenUpdateThread(){
	setName("ScreenUpdateThread");
    }

    public void run() {
	Thread thisThread = Thread.currentThread();
	// The loop runs only while blinker still points to this thread, so stopThread ends it once the
	// current sleep finishes.
	while (blinker == thisThread) {
	    getHandler().sendEmptyMessage(0);
	    try {
		Thread.sleep(updateInterval);
	    } catch (InterruptedException e) {
		e.printStackTrace();
	    }
	}
	handler = null;
    }
    
    public Handler getHandler() {
	return handler;
    }

    public void setHandler(Handler handler) {
	this.handler = handler;
    }

    public void startThread(){
	blinker = this;
	blinker.start();
    }
    
    public void stopThread(){
	blinker = null;
    }

    public void setUpdateInterval(long updateInterval) {
        this.updateInterval = updateInterval;
    }
}

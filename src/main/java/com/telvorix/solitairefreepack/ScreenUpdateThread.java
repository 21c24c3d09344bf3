/*
 * Between startThread and stopThread, sends an empty message 0 to the assigned Handler about every
 * 25 ms; setHandler must be called before startThread.
 */
package com.telvorix.solitairefreepack;

import android.os.Handler;

public class ScreenUpdateThread extends Thread {
	private Handler handler;
	private Thread blinker;
	
	@Override
	public void run() {
		Thread thisThread = Thread.currentThread();
		while (blinker == thisThread) {
			this.getHandler().sendEmptyMessage(0);
			try {
				Thread.sleep(25);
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
	
	public void startThread() {
		blinker = this;
		blinker.start();
	}

	public void stopThread() {
		blinker = null;
	}
}

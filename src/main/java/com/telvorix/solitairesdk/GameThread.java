/*
 * Runs a worker loop on its own thread: setup once, then work repeatedly until endThread clears
 * the blinker field, then saveState and clearMemory. startThread launches the thread at most once.
 * endThread waits for the loop to finish and returns false if that wait is interrupted.
 */
package com.telvorix.solitairesdk;

public abstract class GameThread extends Thread{

	private Thread blinker;

    public void saveState() {
	}

	public void clearMemory() {
	}

	public abstract void setup() ;
	public abstract void work();
	
    public void startThread() {
		if (blinker == null) {
			getName();
			blinker = this;
			try {
				start();
			} catch (Exception e) {
			}
		}
	}

    @Override
	public final void run() {
		setup();
		final Thread thisThread = Thread.currentThread();
		// loop until stopThread() clears blinker
		while (blinker == thisThread)
		{
			try {
				Thread.sleep(0L, 1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			work();
		}
		saveState();
		clearMemory();
	}

    public boolean endThread() {
		getName();
		stopThread();
		try {
			join();
			return true;
		} catch (InterruptedException e) {
			e.getMessage();
			return false;
		}
	}

    private void stopThread() {
		blinker = null;
	}
}

/*
 * Runs a short fireworks show on a background thread once the view gets a size. The thread
 * launches one random explosion at the centre. About every 25 ms it then advances the model by the
 * elapsed time and posts a message so the view redraws on the UI thread. The loop ends when update
 * reports false or when detaching clears blinker.
 */
package com.telvorix.fireworks;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.telvorix.solitaire.Constants;

import java.util.Random;

public class ToastFireworksView extends FireworksView implements Runnable
{

    /**
     * The thread that should keep running; run loops only while this equals thread, so setting it
     * to null ends the loop.
     */
    private Thread blinker;
    private Thread thread;

    /**
     * Built with the no-argument constructor, so messages are handled on the looper of the thread
     * that creates the view, where invalidate may be called.
     */
    final android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }
    };
    private static final boolean PLAY_SOUND = false;

    public ToastFireworksView(Context context) {
        super(context);
    }

    private void startThread()
    {
        // Stops and waits for any earlier loop first, so two animation threads never run together.
        if (thread != null)
            stopThread();
        blinker = new Thread(this);
        thread = blinker;
        thread.start();
    }

    private void stopThread()
    {
        blinker = null;
        try {
            // A thread cannot wait for itself to finish
            if (thread != Thread.currentThread())
                thread.join();
        } catch (Exception e) {}
    }


    public ToastFireworksView(Context context, AttributeSet attribute_set)
    {
        super(context, attribute_set);
    }

    public void init()
    {
        super.init();
        ExplosionFactory.ExplosionType types[] = {
            ExplosionFactory.ExplosionType.DOUBLEELLIPSE, ExplosionFactory.ExplosionType.HALO, ExplosionFactory.ExplosionType.VOLCANO
        };
        setExplosionTypes(types);
    }

    public void launchScaledRandomFireworks(int destx, int desty, int angle, boolean makeSound)
    {
        DisplayMetrics displaymetrics = getContext().getResources().getDisplayMetrics();
        int viewWidth = displaymetrics.widthPixels;
        int viewHeight = displaymetrics.heightPixels;

        // The size comes from the whole screen's display metrics, not this view; the check throws
        // only when logging is on.
        if (Constants.LOGGING && (viewWidth == 0 || viewHeight == 0))
        {
            throw new UnsupportedOperationException("View not initialized yet!");
        }
        mFireworksManager.createRandomExplosion(destx, desty, viewWidth, viewHeight, angle, makeSound);
    }

    /**
     * View is being detached from window
     * @see android.view.View#onDetachedFromWindow()
     */
    @Override
    public void onDetachedFromWindow()
    {
            super.onDetachedFromWindow();
            stopThread();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
            super.onSizeChanged(w,h,oldw,oldh);
            // Each size change restarts the show with a fresh explosion at the centre.
            startThread();
    }

    public void run()
    {
        long lastTime = SystemClock.uptimeMillis();

        Random mRandom = MathCache.getRandom();
        launchScaledRandomFireworks(getWidth() / 2, getHeight() / 2, mRandom.nextInt(360), PLAY_SOUND);
        while (blinker == thread)
        {
                handler.sendEmptyMessage(0);
                long now = SystemClock.uptimeMillis();
                // update receives the milliseconds since the previous frame; a false result stops
                // the loop from inside its own thread.
                if(!update(now - lastTime))
                    stopThread();


                try
                {
                    // Aims at a 25 ms frame: if this frame's work took 10 ms it sleeps 15, and at
                    // 25 ms or more it does not sleep.
                    long sleepTime = 25L - (SystemClock.uptimeMillis() - now);
                    if(sleepTime > 0L)
                        Thread.sleep(sleepTime);
                }
                catch(Exception e) { }
                lastTime = now;
        }

    }

    public boolean onTouchEvent(MotionEvent motionevent) {
        return false;
    }
}

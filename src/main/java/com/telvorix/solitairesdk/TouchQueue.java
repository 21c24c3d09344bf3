/*
 * Keeps AndroidTouchEvents in arrival order. Each method synchronizes on the instance, so one
 * thread can add events while another polls them, and poll returns null once the queue is empty.
 */
package com.telvorix.solitairesdk;

import java.util.LinkedList;
import java.util.Queue;

public class TouchQueue
{
    private final Queue<AndroidTouchEvent> mTouchQueue = new LinkedList<>();

    public synchronized boolean isEmpty(){
        return mTouchQueue.isEmpty();
    }

    public synchronized void add(final AndroidTouchEvent touchEvent){
        mTouchQueue.add(touchEvent);
    }

    public synchronized AndroidTouchEvent poll(){
        return mTouchQueue.poll();
    }

}

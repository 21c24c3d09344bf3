/*
 * Process-wide holder for a session start time in epoch milliseconds that gives the time elapsed
 * since it; if setSessionStart is never called, the start stays 0.
 */
package com.telvorix.ads.banners;

public class SessionDurationTracker {

    private static SessionDurationTracker instance;
    private long sessionStart;

    public static SessionDurationTracker getInstance() {
        if (instance == null) {
            instance = new SessionDurationTracker();
        }
        return instance;
    }

    public void setSessionStart(long sessionStart) {
        this.sessionStart = sessionStart;
    }

    public long getSessionDuration() {
        return System.currentTimeMillis() - sessionStart;
    }

}

// Stand-in for the MoPub SDK's MoPubLog (the MoPub SDK is not served here): hands each line to the added loggers.
package com.mopub.common.logging;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MoPubLog {
    public enum LogLevel { DEBUG, INFO, NONE }

    public enum AdapterLogEvent {
        CUSTOM, LOAD_ATTEMPTED, LOAD_SUCCESS, LOAD_FAILED, SHOW_ATTEMPTED, SHOW_SUCCESS, SHOW_FAILED,
        WILL_APPEAR, DID_APPEAR, WILL_DISAPPEAR, DID_DISAPPEAR, CLICKED,
    }

    private static final CopyOnWriteArrayList<MoPubLogger> loggers = new CopyOnWriteArrayList<>();
    private static LogLevel logLevel = LogLevel.NONE;

    private MoPubLog() {}

    public static void setLogLevel(LogLevel level) { logLevel = level; }

    public static void addLogger(MoPubLogger logger) { loggers.addIfAbsent(logger); }

    public static void log(AdapterLogEvent event, Object... args) { log(null, event, args); }

    public static void log(String identifier, AdapterLogEvent event, Object... args) {
        if (logLevel == LogLevel.NONE) return;
        for (MoPubLogger logger : loggers) {
            logger.log(MoPubLog.class.getName(), "log", identifier, event + " " + Arrays.toString(args));
        }
    }
}

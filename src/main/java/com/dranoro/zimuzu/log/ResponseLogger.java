/*
 * Static helpers for Android's log: values and messages go out at debug level, and exceptions at
 * error level with their stack trace.
 */
package com.dranoro.zimuzu.log;

import android.util.Log;

/**
 * Debug log of responses and other values.
 */
public class ResponseLogger {

    private static final String TAG = "zimuzu";

    /**
     * String.valueOf prints a null value as "null" instead of throwing.
     */
    public static void log(Object value) {
        Log.d(TAG, String.valueOf(value));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}

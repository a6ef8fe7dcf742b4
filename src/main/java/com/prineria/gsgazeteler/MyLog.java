/*
 * Static, synchronized wrappers around android.util.Log. Most overloads write only when debug is
 * true and the content is non-null, while logWarning always writes. Plain messages go out at info
 * level under TAG, or under a caller-given tag. A message with an exception goes out at error
 * level, and a lone exception at info level with a fixed message.
 */
package com.prineria.gsgazeteler;

import android.util.Log;

public final class MyLog {
    public static final String TAG = "GsGazeteler";

    /*
     * OPTIONS
     */
    public static boolean debug = true; // HATA AYIKLAMA MODU

    public synchronized static void log(final Throwable paramError,
            String paramContent) {
    }

    public static synchronized void log(String paramTag, final String paramContent) {
        if (debug && paramContent != null) {
            Log.i(paramTag, paramContent);
        }
    }

    public static synchronized void log(String paramContent, final Exception e) {
        if (debug && paramContent != null) {
            Log.e(TAG, paramContent, e);
        }
    }

    public static synchronized void log(String string) {
        if (debug && string != null) {
            Log.i(TAG, string);
        }
    }

    public static synchronized void logWarning(String string) {
        Log.w(TAG, string);
    }

    public static synchronized void log(Exception e) {
        if (e != null && debug) {
            Log.i(TAG, "HATA", e);
        }
    }

}

// Stand-in for GSYVideoPlayer's Debuger: log lines.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    public static void printfError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Always logs, unlike the library's Debuger, which logs only after Debuger.enable().
     */
    public static void printfLog(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}

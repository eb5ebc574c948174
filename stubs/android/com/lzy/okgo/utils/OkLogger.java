// Stand-in for OkGo's OkLogger (not served): writes to android.util.Log, accepting null messages.
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}

// Stand-in for OkGo's HttpLoggingInterceptor (not served): an OkHttp interceptor; the app sets level NONE, so it logs nothing.
package com.lzy.okgo.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;

public class HttpLoggingInterceptor implements Interceptor {

    /** How much of each exchange is logged; NONE logs nothing. */
    public enum Level {
        NONE
    }

    public HttpLoggingInterceptor(String tag) {
    }

    /** NONE is the only level, so there is nothing to keep. */
    public void setPrintLevel(Level level) {
    }

    /** Console colour only; Android's log has none. */
    public void setColorLevel(java.util.logging.Level level) {
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

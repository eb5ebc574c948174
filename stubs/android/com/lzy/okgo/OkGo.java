// Stand-in for OkGo's OkGo (not served): holds the OkHttp client, common params and retry count that OkHttpHerlper hands requests on with.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * The shared network settings. Requests are made by the app's OkHttpHerlper on this client; each
 * carries its tag as the OkHttp request tag, which is what cancelTag looks for.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient;
    private int retryCount;
    private final HttpParams commonParams = new HttpParams();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /** How many times a request that failed on the network is sent again. */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Adds params that every request sends before its own. */
    public OkGo addCommonParams(HttpParams params) {
        commonParams.getParams().putAll(params.getParams());
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    /** Cancels the queued and running calls whose request tag equals the given tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}

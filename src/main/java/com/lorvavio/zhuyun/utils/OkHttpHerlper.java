package com.lorvavio.zhuyun.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The app's network hub. Every request is a POST to getBaseUrl() + path on OkGo's client, carries
 * OkGo's common params before its own, and is tagged so OkGo.cancelTag and stop can cancel it.
 * Replies are parsed with Gson on the network thread; the listener is called on the main thread.
 */
public class OkHttpHerlper {
    private static final OkHttpHerlper INSTANCE = new OkHttpHerlper();
    private final Gson gson = new Gson();

    private OkHttpHerlper() {
    }

    /**
     * Called once at start-up after OkGo is set up. The host does not depend on the argument: it
     * comes from getBaseUrl.
     */
    public static void init(int type) {
    }

    public static OkHttpHerlper getInstance() {
        return INSTANCE;
    }

    /**
     * The server address with no trailing slash, from the system property "zhuyun.baseUrl", by
     * default this machine's loopback address.
     */
    public static String getBaseUrl() {
        return System.getProperty("zhuyun.baseUrl", "http://127.0.0.1:8080");
    }

    /** Cancels every request made with this tag; none of their callbacks runs afterwards. */
    public static void stop(String tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    public <T> void post(String path, String tag, DownloadDataListener<T> listener) {
        post(path, tag, null, null, listener);
    }

    public <T> void post(String path, String tag, Map<String, String> params,
                         DownloadDataListener<T> listener) {
        post(path, tag, params, null, listener);
    }

    /**
     * Sends the params as a form. When safe is given, the listener is skipped once
     * safe.isCancel() is true at delivery time.
     */
    public <T> void post(String path, String tag, Map<String, String> params,
                         CallSafeInterface safe, DownloadDataListener<T> listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : allParams(params).entrySet()) {
            if (e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        send(path, tag, form.build(), safe, listener);
    }

    /**
     * Sends a multipart form: the params as text parts, then each file under its key. A value
     * of the files map is a File or a List of Files, which all go under the same key.
     */
    public <T> void postWithFile(String path, String tag, Map<String, String> params,
                                 Map<String, ?> files, DownloadDataListener<T> listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : allParams(params).entrySet()) {
            if (e.getValue() != null) {
                body.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        if (files != null) {
            for (Map.Entry<String, ?> e : files.entrySet()) {
                if (e.getValue() instanceof File) {
                    addFile(body, e.getKey(), (File) e.getValue());
                } else if (e.getValue() instanceof List) {
                    for (Object file : (List<?>) e.getValue()) {
                        addFile(body, e.getKey(), (File) file);
                    }
                }
            }
        }
        send(path, tag, body.build(), null, listener);
    }

    private static void addFile(MultipartBody.Builder body, String key, File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        body.addFormDataPart(key, file.getName(), RequestBody.create(
                MediaType.parse(type != null ? type : "application/octet-stream"), file));
    }

    /**
     * The common params followed by the request's own. A form field cannot carry a null value,
     * so the senders leave those out.
     */
    private static Map<String, String> allParams(Map<String, String> params) {
        Map<String, String> all = new LinkedHashMap<>(OkGo.getInstance().getCommonParams().getParams());
        if (params != null) {
            all.putAll(params);
        }
        return all;
    }

    private <T> void send(String path, String tag, RequestBody body, CallSafeInterface safe,
                          DownloadDataListener<T> listener) {
        Request request = new Request.Builder().url(getBaseUrl() + path).tag(tag).post(body).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                if (retries++ < OkGo.getInstance().getRetryCount()) {
                    call.clone().enqueue(this);
                    return;
                }
                deliver(call, safe, () -> listener.onError(new Response<>(null, 0, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response reply) {
                int code = reply.code();
                String text;
                try (ResponseBody replyBody = reply.body()) {
                    text = replyBody.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (!reply.isSuccessful()) {
                    deliver(call, safe, () -> listener.onError(new Response<>(text, code, null)));
                    return;
                }
                T data;
                try {
                    data = gson.fromJson(text, listener.type);
                    if (data == null) {
                        throw new JsonParseException("empty reply");
                    }
                } catch (JsonParseException e) {
                    deliver(call, safe, () -> listener.onError(new Response<>(text, code, e)));
                    return;
                }
                deliver(call, safe, () -> listener.onSuccess(data));
            }
        });
    }

    /** Runs the callback on the main thread unless the call was cancelled or the screen is gone. */
    private static void deliver(Call call, CallSafeInterface safe, Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!call.isCanceled() && (safe == null || !safe.isCancel())) {
                callback.run();
            }
        });
    }

    /**
     * Receives one request's outcome on the main thread. onSuccess gets the reply parsed as T
     * whatever its error_code, which the caller checks; onError gets network failures, error
     * statuses and replies that are not T's JSON.
     */
    public static abstract class DownloadDataListener<T> {
        private final Class<T> type;

        public DownloadDataListener(Class<T> type) {
            this.type = type;
        }

        public abstract void onSuccess(T data);

        public abstract void onError(Response<String> response);
    }
}

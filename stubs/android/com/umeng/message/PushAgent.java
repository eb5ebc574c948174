// Stand-in for Umeng's PushAgent (not served): registration answers at once with a device token made on this device and kept per install; no pushes arrive.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private Context context;

    private PushAgent() {
    }

    /**
     * The one instance. The context is only kept for register, not used here, so a field
     * initializer that runs before its activity is attached may call this.
     */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context;
        return instance;
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    /**
     * Reports the device token, made from a random UUID on the first call and kept since. Uses
     * the context last given to getInstance, which must be attached by now.
     */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("deviceToken", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceToken", token).apply();
        }
        callback.onSuccess(token);
    }

    public void onAppStart() {
    }
}

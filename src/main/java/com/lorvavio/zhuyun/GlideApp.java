package com.lorvavio.zhuyun;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Glide 生成的入口（按生成代码的样式手写）。The cast holds because GeneratedAppGlideModuleImpl
 * makes Glide build every request manager as a GlideRequests.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}

/*
 * Typed request builder whose constructor is package-private, so only code in this package can
 * create one; the constructor passes its four arguments unchanged to RequestBuilder and adds no
 * state.
 */
package com.lorvavio.zhuyun;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Glide 生成的请求对象（按生成代码的样式手写）。Options such as placeholder and circleCrop are
 * inherited from RequestBuilder.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}

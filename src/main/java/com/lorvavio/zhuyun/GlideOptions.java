package com.lorvavio.zhuyun;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 生成的选项类（按生成代码的样式手写）。GlideRequests stores its options as this type.
 */
public final class GlideOptions extends RequestOptions {
}

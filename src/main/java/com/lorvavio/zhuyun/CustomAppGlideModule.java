/*
 * Replaces Glide's default disk cache with one in the app's internal cache directory and turns off
 * Glide's manifest scanning for modules.
 */
package com.lorvavio.zhuyun;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

public class CustomAppGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //指定缓存目录和缓存大小
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_catch", 50 * 1024 * 1024));
        super.applyOptions(context, builder);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        //关闭清单解析
        return false;
    }


}

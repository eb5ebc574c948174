package com.lorvavio.zhuyun.utils;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Draws the image picker's thumbnails with Glide, from the image files on the device.
 */
public class BoxingGlideLoader implements IBoxingMediaLoader {
    @Override
    public void displayThumbnail(@NonNull ImageView img, @NonNull String absPath, int width, int height) {
        Glide.with(img.getContext())
                .load(new File(absPath))
                .apply(new RequestOptions().override(width, height).centerCrop())
                .into(img);
    }
}

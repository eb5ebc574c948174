package com.lorvavio.zhuyun.utils;

import android.text.format.Formatter;

import com.bumptech.glide.Glide;
import com.lorvavio.zhuyun.application.HgsgApplication;

import java.io.File;

/**
 * Glide 磁盘缓存的大小和清理。目录是 CustomAppGlideModule 设置的 cacheDir/image_catch。
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    public String getCacheSize() {
        return Formatter.formatFileSize(HgsgApplication.context,
                getFolderSize(new File(HgsgApplication.context.getCacheDir(), "image_catch")));
    }

    /**
     * Glide must clear its disk cache off the main thread; this waits for it, so the size read
     * right after is already the new one.
     */
    public void cleanCatchDisk() {
        Thread thread = new Thread(() -> Glide.get(HgsgApplication.context).clearDiskCache());
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private long getFolderSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }
}

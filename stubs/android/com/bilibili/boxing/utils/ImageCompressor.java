// Stand-in for Boxing's ImageCompressor: handed to ImageMedia.compress, which keeps the picked file as it is.
package com.bilibili.boxing.utils;

import android.content.Context;

public class ImageCompressor {
    public ImageCompressor(Context context) {
    }
}

// Stand-in for Boxing's IBoxingMediaLoader: what the app implements to draw the picker's thumbnails.
package com.bilibili.boxing.loader;

import android.support.annotation.NonNull;
import android.widget.ImageView;

public interface IBoxingMediaLoader {
    void displayThumbnail(@NonNull ImageView img, @NonNull String absPath, int width, int height);
}

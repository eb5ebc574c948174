// Stand-in for Boxing's ImageMedia: a picked image file.
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.ImageCompressor;

import java.io.File;

public class ImageMedia extends BaseMedia {
    public ImageMedia(String path) {
        super(path);
    }

    /** True when the picked file is there to upload; the file itself is kept as it is. */
    public boolean compress(ImageCompressor compressor) {
        File file = new File(getPath());
        return file.isFile() && file.length() > 0;
    }

    /** The user's own file is left untouched. */
    public void removeExif() {
    }
}

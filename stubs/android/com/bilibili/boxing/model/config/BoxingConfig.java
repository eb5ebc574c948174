// Stand-in for Boxing's BoxingConfig: single or multiple pick, the camera tile's icon, GIFs and the most files to pick.
package com.bilibili.boxing.model.config;

import android.support.annotation.DrawableRes;

import java.io.Serializable;

public class BoxingConfig implements Serializable {
    public enum Mode { SINGLE_IMG, MULTI_IMG }

    private final Mode mode;
    private int cameraRes;
    private boolean needGif;
    private int maxCount = 9;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public BoxingConfig needCamera(@DrawableRes int cameraRes) {
        this.cameraRes = cameraRes;
        return this;
    }

    public BoxingConfig needGif() {
        needGif = true;
        return this;
    }

    public BoxingConfig withMaxCount(int count) {
        maxCount = count;
        return this;
    }

    public boolean isSingleImage() {
        return mode == Mode.SINGLE_IMG;
    }

    /** 0 when no camera tile is wanted. */
    public int getCameraRes() {
        return cameraRes;
    }

    public boolean isNeedGif() {
        return needGif;
    }

    public int getMaxCount() {
        return isSingleImage() ? 1 : maxCount;
    }
}

package com.lorvavio.zhuyun.entity;

/**
 * An image picked for upload; type 1 is a local photo at path.
 */
public class ImageEntity {

    private String path;
    private int type;

    public ImageEntity(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}

package com.lorvavio.zhuyun.entity;

import java.io.Serializable;

/**
 * Fields every response carries. error_code 1000 is success and 1003 means the account logged in
 * on another device; image_fix is the URL prefix for relative image and video paths.
 */
public class BaseEntity implements Serializable {

    private int error_code;
    private String message;
    private boolean success;
    private String image_fix;

    public int getError_code() {
        return error_code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getImage_fix() {
        return image_fix;
    }
}

/*
 * Holds two counters that Gson parses from the keys treadCount and topCount. A missing key leaves
 * its counter at 0.
 */
package com.lorvavio.zhuyun.entity;

import com.google.gson.Gson;

public class FabulousInfoEntity extends BaseEntity {


    /**
     * treadCount : 0
     * topCount : 0
     */

    private int treadCount;
    private int topCount;

    /**
     * Creates a fresh Gson on every call, and a null str returns null instead of an entity.
     */
    public static FabulousInfoEntity objectFromData(String str) {

        return new Gson().fromJson(str, FabulousInfoEntity.class);
    }

    public int getTreadCount() {
        return treadCount;
    }

    public void setTreadCount(int treadCount) {
        this.treadCount = treadCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }
}

/*
 * Holds a linked-account state that Gson fills from a JSON reply by matching each JSON key exactly
 * to one of the four private field names, such as isBind_qq. The getters and setters only read and
 * write those fields.
 */
package com.lorvavio.zhuyun.entity;

import com.google.gson.Gson;

public class AccountLinkEntity extends BaseEntity {


    /**
     * openId_wx :
     * openId_qq :
     * isBind_qq : false
     * isBind_wx : true
     */

    private String openId_wx;
    private String openId_qq;
    private boolean isBind_qq;
    private boolean isBind_wx;

    /**
     * Builds a fresh Gson for each call, and a null str returns null. Keys missing from the JSON
     * leave their fields at Java defaults, so an absent isBind_wx reads as false and an absent
     * openId_qq reads as null.
     */
    public static AccountLinkEntity objectFromData(String str) {

        return new Gson().fromJson(str, AccountLinkEntity.class);
    }

    public String getOpenId_wx() {
        return openId_wx;
    }

    public void setOpenId_wx(String openId_wx) {
        this.openId_wx = openId_wx;
    }

    public String getOpenId_qq() {
        return openId_qq;
    }

    public void setOpenId_qq(String openId_qq) {
        this.openId_qq = openId_qq;
    }

    public boolean isIsBind_qq() {
        return isBind_qq;
    }

    public void setIsBind_qq(boolean isBind_qq) {
        this.isBind_qq = isBind_qq;
    }

    public boolean isIsBind_wx() {
        return isBind_wx;
    }

    public void setIsBind_wx(boolean isBind_wx) {
        this.isBind_wx = isBind_wx;
    }
}

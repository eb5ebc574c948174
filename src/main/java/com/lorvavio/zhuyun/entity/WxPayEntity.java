/*
 * Holds the parameters a WeChat payment request needs after the server has prepared the order; the
 * field names follow WeChat's keys and only getters are given.
 */
package com.lorvavio.zhuyun.entity;

/**
 * WeChat prepay parameters, keyed by WeChat's own names.
 */
public class WxPayEntity extends BaseEntity {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Held as a long; convert it to text where a String is needed.
     */
    private long timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}

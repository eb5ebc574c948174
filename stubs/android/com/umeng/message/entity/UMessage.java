// Stand-in for Umeng's UMessage (not served): a push message.
package com.umeng.message.entity;

public class UMessage {
    public String custom;
}

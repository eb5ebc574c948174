// Stand-in for Umeng's MsgConstant (not served): the notification sound mode the app passes.
package com.umeng.message;

public class MsgConstant {
    public static final int NOTIFICATION_PLAY_SDK_ENABLE = 1;
}

/*
 * Holds the app's custom push permission name as a constant, so code can refer to it without
 * repeating the string.
 */
package com.lorvavio.zhuyun;

public final class Manifest {
    public static final class permission {
        /**
         * 接收小米推送的自定义消息
         */
        public static final String MIPUSH_RECEIVE = "com.lorvavio.zhuyun.permission.MIPUSH_RECEIVE";
    }
}

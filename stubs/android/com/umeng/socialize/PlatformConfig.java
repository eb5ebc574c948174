// Stand-in for Umeng's PlatformConfig (not served): the sign-in stand-in uses no app keys, so these calls do nothing.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }
}

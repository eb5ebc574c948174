/*
 * Static helpers for device data, unit and number formatting, relative times, dialing, the
 * keyboard and input checks. Several read mContext, so they fail until initialize has run.
 */
package com.lorvavio.zhuyun.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.DeviceUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具。initialize 须在 Application.onCreate 中最先调用。
 */
public class JUtils {
    /**
     * Holds the application context, not the caller's, so a helper never keeps an activity alive.
     */
    private static Context mContext;

    public static void initialize(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 与登录、注册时上传的 equipmentNumber 相同，否则单设备登录检查会误判
     */
    public static String getAndroidID() {
        return DeviceUtils.getAndroidID();
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 取不到时返回 null
     */
    public static String getAppVersionName() {
        // The lookup is for this app's own package, so the null branch is a fallback only.
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int dip2px(int dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5, plus
        // 0.5 gives 28 px.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 保留两位小数的纯数字串（无分组、无货币符号），也作为金额参数发给服务器
     */
    public static String formatDouble(double value) {
        // valueOf goes through the double's shortest decimal text, so 2.345 becomes "2.35" under
        // HALF_UP; toPlainString keeps large values free of exponent notation.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 把秒级时间戳文字转成“刚刚 / x分钟前 / x小时前 / x天前”，一个月以上显示日期
     */
    public static String getStandardDate(String seconds) {
        long time;
        try {
            // The input is seconds, scaled to milliseconds; text that is not a whole number is
            // returned as given.
            time = Long.parseLong(seconds.trim()) * 1000L;
        } catch (NumberFormatException e) {
            return seconds;
        }
        long diff = (System.currentTimeMillis() - time) / 1000L;
        // A timestamp in the future gives a negative diff, which is below 60 and so reads as 刚刚.
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 86400L) {
            return diff / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 打开拨号盘；号码为空时不做任何事
     */
    public static void gotoDial(String phone, Context context) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // NEW_TASK lets a non-activity context, such as the application, start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void closeInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    public static boolean isMobileNumber(String phone) {
        // matches needs the whole string to fit, so spaces or a +86 prefix fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 密码：6-16 位字母或数字
     */
    public static boolean checkPwd(String pwd) {
        return pwd != null && pwd.matches("[A-Za-z0-9]{6,16}");
    }

    /**
     * 隐藏手机号中间四位，如 138****5678；不足 11 位原样返回
     */
    public static String phoneNoHide(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three and last four characters whatever the length, so a 12-character
        // input loses its middle five.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}

/*
 * Keeps a process-wide list of live activities so other code can finish all of them, or all of one
 * class, from anywhere.
 */
package com.lorvavio.zhuyun.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理。BaseActivity 在 onCreate 加入、在 onDestroy 移除；finish 之后的移除发生在
 * onDestroy，所以遍历时使用副本。
 */
public class HgActivityUtils {
    private static HgActivityUtils instance;
    private final List<Activity> activityList = new ArrayList<>();

    private HgActivityUtils() {
    }

    public static synchronized HgActivityUtils getInstance() {
        if (instance == null) {
            instance = new HgActivityUtils();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 从栈中移除（不 finish）
     */
    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有记录的 Activity
     */
    public void closeAllActivity() {
        // finish on an activity in the list does not remove it from the list.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }

    /**
     * 关闭指定类的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityList)) {
            // Exact class match: instances of a subclass of cls are not finished.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}

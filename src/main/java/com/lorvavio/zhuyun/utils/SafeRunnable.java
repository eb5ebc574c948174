package com.lorvavio.zhuyun.utils;

/**
 * 页面安全的任务：BaseActivity / BaseFragment 的 post、postDelayed 只在页面未取消时调用 run。
 */
public interface SafeRunnable {
    void run();
}

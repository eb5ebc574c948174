/*
 * A ViewPager whose only change is catching IllegalArgumentException while deciding whether to
 * intercept a touch.
 */
package com.lorvavio.zhuyun.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放缩放图片用的 ViewPager：多指缩放时 ViewPager 可能抛出 IllegalArgumentException，这里吞掉
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false lets the gesture go on to the child view instead of crashing the
            // screen.
            return false;
        }
    }
}

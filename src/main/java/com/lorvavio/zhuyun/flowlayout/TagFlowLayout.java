/*
 * A FlowLayout whose children are rebuilt from a TagAdapter each time one is set.
 */
package com.lorvavio.zhuyun.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 由 TagAdapter 填充的流式标签布局
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用适配器的标签替换现有的全部标签
     */
    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A view without MarginLayoutParams is given them by FlowLayout's overrides when
            // added, so margins work here.
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}

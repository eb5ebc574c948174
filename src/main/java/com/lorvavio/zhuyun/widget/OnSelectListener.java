/*
 * A single-method callback that takes an int floor type from its caller.
 */
package com.lorvavio.zhuyun.widget;

/**
 * 首页楼层选择回调，参数是楼层类型
 */
public interface OnSelectListener {
    void onSelectType(int floorType);
}

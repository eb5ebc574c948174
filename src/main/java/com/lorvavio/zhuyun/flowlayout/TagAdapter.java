/*
 * Supplies TagFlowLayout with items and builds one tag view per item; the layout asks for getCount
 * views, each through getView.
 */
package com.lorvavio.zhuyun.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TagFlowLayout 的数据适配器，每个数据项一个标签 View
 */
public abstract class TagAdapter<T> {
    /**
     * The list constructor keeps the caller's list itself; the array constructor copies it into a
     * new ArrayList.
     */
    private final List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    public int getCount() {
        // A null list counts as no items.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}

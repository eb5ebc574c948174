package com.lorvavio.zhuyun.widget;

import android.view.View;

/**
 * RecyclerView 条目点击回调
 */
public interface onRecyclerItemClickerListener {
    void onRecyclerItemClick(View v, int position);
}

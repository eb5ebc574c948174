/*
 * Binds CollectCommunityFragment's list and refresh-layout fields from an inflated view, and
 * clears them again on unbind.
 */
package com.lorvavio.zhuyun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;

public class CollectCommunityFragment_ViewBinding implements Unbinder {
  private CollectCommunityFragment target;

  @UiThread
  public CollectCommunityFragment_ViewBinding(CollectCommunityFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectCommunityFragment target = this.target;
    // target is cleared here, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSwipeLayout = null;
  }
}

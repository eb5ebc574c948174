/*
 * Connects CollectNewsFragment's two bound view fields to views in the inflated layout and later
 * disconnects them. The constructor looks up each id in source and casts it, failing at once if a
 * view is missing or of the wrong type. unbind nulls both fields and the stored target, so a
 * second call throws.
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

public class CollectNewsFragment_ViewBinding implements Unbinder {
  private CollectNewsFragment target;

  @UiThread
  public CollectNewsFragment_ViewBinding(CollectNewsFragment target, View source) {
    this.target = target;
    target.mRvList=Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSwipeLayout = null;
  }
}

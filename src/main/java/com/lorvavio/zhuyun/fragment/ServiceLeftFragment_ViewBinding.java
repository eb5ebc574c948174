/*
 * Binds ServiceLeftFragment's list, swipe layout and empty view from the inflated layout and
 * releases them again. The constructor runs from ButterKnife.bind and throws on any missing or
 * wrongly typed id. unbind nulls the fields and, because it also clears target, throws if called a
 * second time.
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
import com.lorvavio.zhuyun.widget.QMUIEmptyView;

public class ServiceLeftFragment_ViewBinding implements Unbinder {
  private ServiceLeftFragment target;

  @UiThread
  public ServiceLeftFragment_ViewBinding(ServiceLeftFragment target, View source) {
    this.target = target;

    // The fragment's fields are package-private, which lets this class in the same package assign
    // them directly.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", QMUIEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceLeftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSwipeLayout = null;
    target.mEmptyView = null;
  }
}

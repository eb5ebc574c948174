/*
 * Binds the fragment's list and swipe layout fields to views in the inflated layout, and clears
 * them on unbind. The constructor looks up each view by id, and unbind nulls both fields. A second
 * unbind throws, because the target is cleared on the first call.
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

public class CommunityListFragment_ViewBinding implements Unbinder
{
  private CommunityListFragment target;

  @UiThread
  public CommunityListFragment_ViewBinding(CommunityListFragment target, View source)
  {
    this.target = target;

    // Fails when the view is missing or of another type, and names the field in the message.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'",
        RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'",
        SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    CommunityListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSwipeLayout = null;
  }
}

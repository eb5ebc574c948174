/*
 * Wires MyCommunityListActivity's four bound fields to their views by id and hooks the iv_back
 * view to back() through a debouncing click listener. The one-argument constructor searches the
 * activity's decor view. unbind clears every field and the click listener, and throws if called a
 * second time.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;

public class MyCommunityListActivity_ViewBinding implements Unbinder {
  private MyCommunityListActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131230917;

  @UiThread
  public MyCommunityListActivity_ViewBinding(MyCommunityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommunityListActivity_ViewBinding(final MyCommunityListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, naming the
    // field in the message.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommunityListActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSwipeLayout = null;
    target.mTopView = null;
    target.mTvTopTitle = null;

    view2131230917.setOnClickListener(null);
    view2131230917 = null;
  }
}

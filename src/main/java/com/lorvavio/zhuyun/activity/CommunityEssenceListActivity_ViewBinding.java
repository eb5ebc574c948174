/*
 * Binds the list activity's four view fields and its back button, looking each view up by id under
 * a root view. The back button gets a debouncing click listener that calls back(). unbind nulls
 * those fields, detaches the click listener and may run only once per binding.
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

public class CommunityEssenceListActivity_ViewBinding implements Unbinder {
  private CommunityEssenceListActivity target;

  /**
   * Keeps the back button view so unbind can remove its click listener.
   */
  private View view2131230917;

  @UiThread
  public CommunityEssenceListActivity_ViewBinding(CommunityEssenceListActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityEssenceListActivity_ViewBinding(final CommunityEssenceListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type; the quoted
    // text names the field in that error.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131230917 = view;
    // Debouncing drops rapid repeat taps, so back() is not run several times for one gesture.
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
    CommunityEssenceListActivity target = this.target;
    // A second unbind finds target already null and fails.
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

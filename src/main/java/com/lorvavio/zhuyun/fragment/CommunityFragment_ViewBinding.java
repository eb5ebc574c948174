/*
 * Connects CommunityFragment's five bound view fields to views in the inflated layout and routes
 * taps on the iv_post view to its post method. The constructor looks up each required id and fails
 * at once if a view is missing or of the wrong type. The tapped view is kept in view2131230935 so
 * unbind can detach its listener. unbind then nulls every field and the target, and throws if
 * called a second time.
 */
package com.lorvavio.zhuyun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.widget.PagerSlidingTabStrip;
import com.lorvavio.zhuyun.widget.QMUIEmptyView;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  /**
   * Kept only so unbind can remove the click listener it sets.
   */
  private View view2131230935;

  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", PagerSlidingTabStrip.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", QMUIEmptyView.class);
    view = Utils.findRequiredView(source, R.id.iv_post, "method 'post'");
    view2131230935 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.post();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTopView = null;
    target.mTlTab = null;
    target.mVpContent = null;
    target.mEmptyView = null;

    // Removing the listener stops the view from holding a reference to the fragment after unbind.
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
  }
}

/*
 * Finds the pager and the position text in the ViewPagerImgShowActivity layout and assigns them to
 * its fields. No click listeners are attached. unbind nulls both fields and fails if it runs
 * twice.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.widget.HackyViewPager;

public class ViewPagerImgShowActivity_ViewBinding implements Unbinder {
  private ViewPagerImgShowActivity target;

  /**
   * Searches from the window decor view, so the activity's layout must be set before this runs.
   */
  @UiThread
  public ViewPagerImgShowActivity_ViewBinding(ViewPagerImgShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPagerImgShowActivity_ViewBinding(ViewPagerImgShowActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerImgShowActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvPosition = null;
  }
}

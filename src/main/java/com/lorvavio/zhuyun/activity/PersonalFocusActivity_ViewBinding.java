/*
 * Binds the views of PersonalFocusActivity's layout to the activity's fields and routes a tap on
 * the back button to the activity's no-argument onViewClicked; unbind undoes both. Each lookup is
 * a required one, so a layout without one of these ids makes construction throw, and unbind may
 * run only once per binding.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.widget.NoScrollViewPager;
import com.lorvavio.zhuyun.widget.PagerSlidingTabStrip;

/**
 * 个人关注
 */
public class PersonalFocusActivity_ViewBinding implements Unbinder {
  private PersonalFocusActivity target;

  /**
   * Keeps the back button so unbind can still detach its listener after the activity's field has
   * been nulled.
   */
  private View view2131230917;

  @UiThread
  public PersonalFocusActivity_ViewBinding(PersonalFocusActivity target) {
    // Searches from the window's decor view, so every view in the activity's layout is in reach.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalFocusActivity_ViewBinding(final PersonalFocusActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230917 = view;
    // The debouncing listener ignores clicks that arrive before the previous click has finished on
    // the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'mTvTopRight'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", PagerSlidingTabStrip.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFocusActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mTvTopRight = null;
    target.mLlTitle = null;
    target.mTlTab = null;
    target.mVpContent = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
  }
}

/*
 * Connects PersonalOrderActivity's @BindView fields to the views in its layout and wires the back
 * arrow to onViewClicked. unbind later clears those fields and removes the listener. Every lookup
 * is required, so construction must happen once the layout is in the window.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.widget.PagerSlidingTabStrip;

public class PersonalOrderActivity_ViewBinding implements Unbinder {
  private PersonalOrderActivity target;

  /**
   * Kept only so unbind can detach the click listener installed below.
   */
  private View viewIvBack;

  /**
   * Convenience form that searches the whole window, starting from its decor view.
   */
  @UiThread
  public PersonalOrderActivity_ViewBinding(PersonalOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalOrderActivity_ViewBinding(final PersonalOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // The description text appears in the exception thrown when the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so a quick double tap
    // on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'mTvTopRight'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", PagerSlidingTabStrip.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalOrderActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mTvTopRight = null;
    target.mLlTitle = null;
    target.mTlTab = null;
    target.mVpContent = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

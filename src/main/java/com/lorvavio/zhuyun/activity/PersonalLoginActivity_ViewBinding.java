/*
 * Binds PersonalLoginActivity's layout views to its fields and routes taps on the back button, the
 * WeChat row and the QQ row to the single onViewClicked(View), which switches on the view id.
 * Every lookup is required, so a missing id makes construction throw. unbind nulls the fields,
 * then detaches all three listeners, and may run only once.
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

/**
 * 个人主页设置绑定登陆页面
 */
public class PersonalLoginActivity_ViewBinding implements Unbinder {
  private PersonalLoginActivity target;

  /**
   * One field per clickable view, kept so unbind can remove its listener after the activity's
   * fields are nulled.
   */
  private View view2131230917;

  private View view2131230989;

  private View view2131231002;

  @UiThread
  public PersonalLoginActivity_ViewBinding(PersonalLoginActivity target) {
    // Searches from the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalLoginActivity_ViewBinding(final PersonalLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, whose id lets onViewClicked tell the back button from
        // the two rows.
        target.onViewClicked(p0);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'mTvTopRight'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'mLlWechat' and method 'onViewClicked'");
    target.mLlWechat = Utils.castView(view, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    view2131231002 = view;
    // Android's setOnClickListener makes the row clickable, so the activity's setClickable(false)
    // only holds if it runs after this binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mTvQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'mLlQq' and method 'onViewClicked'");
    target.mLlQq = Utils.castView(view, R.id.ll_qq, "field 'mLlQq'", LinearLayout.class);
    view2131230989 = view;
    // Same debounced route for the QQ row, which also marks it clickable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalLoginActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mTvTopRight = null;
    target.mLlTitle = null;
    target.mTvWechat = null;
    target.mLlWechat = null;
    target.mTvQq = null;
    target.mLlQq = null;
    target.mTvHint = null;

    // Listeners are removed through the kept references, since the matching activity fields are
    // already null.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131230989.setOnClickListener(null);
    view2131230989 = null;
  }
}

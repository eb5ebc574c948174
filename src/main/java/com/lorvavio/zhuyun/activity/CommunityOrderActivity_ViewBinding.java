/*
 * Wires CommunityOrderActivity's fields and click handling. The constructor looks up each id in
 * the source view, casts it where a specific type is needed, and stores it on the target. The four
 * clickable views get a DebouncingOnClickListener that forwards to onViewClicked, and each is kept
 * in a field so unbind can detach it. unbind clears the target's fields and listeners and may run
 * only once.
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

public class CommunityOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null marks the binding as already cleared.
   */
  private CommunityOrderActivity target;

  /**
   * The clickable views are kept apart from the target's fields because unbind still needs them
   * after it has nulled those fields.
   */
  private View ivBackView;

  private View tvBottomSubmitView;

  private View llWechatView;

  private View llZfbView;

  /**
   * Searches the whole activity hierarchy by starting from the window's decor view.
   */
  @UiThread
  public CommunityOrderActivity_ViewBinding(CommunityOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityOrderActivity_ViewBinding(final CommunityOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // The description names both the field and the method, so a missing iv_back fails with a
    // message that points at both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // A debounced listener passes only the first of several rapid taps through to onViewClicked,
    // which helps stop duplicate payment submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'mTvTopRight'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTotalSales = Utils.findRequiredViewAsType(source, R.id.tv_totalSales, "field 'mTvTotalSales'", TextView.class);
    target.mTvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'mTvHospitalName'", TextView.class);
    target.mTvSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_synopsis, "field 'mTvSynopsis'", TextView.class);
    target.mTvSalesPrice = Utils.findRequiredViewAsType(source, R.id.tv_salesPrice, "field 'mTvSalesPrice'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    target.mLlPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
    target.mTvBottomPayment = Utils.findRequiredViewAsType(source, R.id.tv_bottom_payment, "field 'mTvBottomPayment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'mTvBottomSubmit' and method 'onViewClicked'");
    target.mTvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'mTvBottomSubmit'", TextView.class);
    tvBottomSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider lines are bound as plain View, so no cast is needed.
    target.mLine1 = Utils.findRequiredView(source, R.id.line_1, "field 'mLine1'");
    target.mLine2 = Utils.findRequiredView(source, R.id.line_2, "field 'mLine2'");
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'mLlWechat' and method 'onViewClicked'");
    target.mLlWechat = Utils.castView(view, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb, "field 'mLlZfb' and method 'onViewClicked'");
    target.mLlZfb = Utils.castView(view, R.id.ll_zfb, "field 'mLlZfb'", LinearLayout.class);
    llZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlOrderState1 = Utils.findRequiredViewAsType(source, R.id.ll_orderState_1, "field 'mLlOrderState1'", LinearLayout.class);
    target.mLlOrderState2 = Utils.findRequiredViewAsType(source, R.id.ll_orderState_2, "field 'mLlOrderState2'", LinearLayout.class);
  }

  /**
   * Must be called at most once; callers that override it must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommunityOrderActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mTvTopRight = null;
    target.mLlTitle = null;
    target.mIvImg = null;
    target.mTvTotalSales = null;
    target.mTvHospitalName = null;
    target.mTvSynopsis = null;
    target.mTvSalesPrice = null;
    target.mLlBottom = null;
    target.mTvPayment = null;
    target.mLlPay = null;
    target.mTvBottomPayment = null;
    target.mTvBottomSubmit = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.mLlWechat = null;
    target.mLlZfb = null;
    target.mLlOrderState1 = null;
    target.mLlOrderState2 = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // forwarding lambdas.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBottomSubmitView.setOnClickListener(null);
    tvBottomSubmitView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    llZfbView.setOnClickListener(null);
    llZfbView = null;
  }
}

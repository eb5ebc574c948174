/*
 * Connects CommunityOrderSubmitActivity's annotated fields to views found by id and routes the
 * three clickable views to its onViewClicked. The constructor looks up every view in the given
 * root, or in the window's decor view when no root is given. It casts each view to its field type
 * and stores the clickable ones so their listeners can be removed later. unbind reverses all of
 * this, nulls the fields, and may run only once per instance.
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

public class CommunityOrderSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CommunityOrderSubmitActivity target;

  /**
   * These three views keep their own references, apart from the target's fields, so unbind can
   * detach their click listeners.
   */
  private View ivBackView;
  private View tvTopRightView;
  private View tvBottomSubmitView;

  @UiThread
  public CommunityOrderSubmitActivity_ViewBinding(CommunityOrderSubmitActivity target) {
    // Without an explicit root, views are looked up in the whole window, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityOrderSubmitActivity_ViewBinding(final CommunityOrderSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing from the layout, rather than leaving
    // the field null. The text names the field so the failure message can point to it.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps and forwards the rest to onViewClicked. The
    // activity then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'mTvTopRight' and method 'onViewClicked'");
    target.mTvTopRight = Utils.castView(view, R.id.tv_top_right, "field 'mTvTopRight'", TextView.class);
    tvTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler are looked up and cast in a single step.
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
    // The submit view is bound the same way as back and help, because onViewClicked also disables
    // it on submit.
    view = Utils.findRequiredView(source, R.id.tv_bottom_submit, "field 'mTvBottomSubmit' and method 'onViewClicked'");
    target.mTvBottomSubmit = Utils.castView(view, R.id.tv_bottom_submit, "field 'mTvBottomSubmit'", TextView.class);
    tvBottomSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlOrderState1 = Utils.findRequiredViewAsType(source, R.id.ll_orderState_1, "field 'mLlOrderState1'", LinearLayout.class);
    target.mLlOrderState2 = Utils.findRequiredViewAsType(source, R.id.ll_orderState_2, "field 'mLlOrderState2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityOrderSubmitActivity target = this.target;
    // A second unbind call fails here instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips even if a later step throws.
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
    target.mLlOrderState1 = null;
    target.mLlOrderState2 = null;

    // Removing each listener stops the views from holding on to the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTopRightView.setOnClickListener(null);
    tvTopRightView = null;
    tvBottomSubmitView.setOnClickListener(null);
    tvBottomSubmitView = null;
  }
}

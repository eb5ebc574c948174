/*
 * Connects the annotated fields of CommunityOrderInfoActivity to views in its layout and sends
 * clicks to its onViewClicked handler. The constructor looks up each view by id and casts it to
 * the field's declared type. For the six clickable views it also keeps a reference and sets a
 * debouncing click listener. unbind reverses this: it drops the target, nulls every bound field
 * and removes each listener, and it can succeed only once per binding.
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

public class CommunityOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private CommunityOrderInfoActivity target;

  /**
   * This field and the five view fields below it hold the clickable views only so that unbind can
   * remove their listeners. Each one pairs with one setOnClickListener call in the constructor.
   */
  private View view2131230917;

  private View view2131231218;

  private View view2131231221;

  private View view2131231222;

  private View view2131231219;

  private View view2131231220;

  @UiThread
  public CommunityOrderInfoActivity_ViewBinding(CommunityOrderInfoActivity target) {
    // Uses the window's decor view as the root for every lookup, so each id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityOrderInfoActivity_ViewBinding(final CommunityOrderInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is absent. A layout that
    // drops any of these ids therefore fails at bind time instead of leaving a null field.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // The lookup returns a plain View so that it can also receive a listener. castView then checks
    // it against ImageView and throws on a mismatch.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230917 = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // handled, so fast repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same handler, and the handler tells them apart by view
        // id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single step.
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'mTvTopRight'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTotalSales = Utils.findRequiredViewAsType(source, R.id.tv_totalSales, "field 'mTvTotalSales'", TextView.class);
    target.mTvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'mTvHospitalName'", TextView.class);
    target.mTvSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_synopsis, "field 'mTvSynopsis'", TextView.class);
    target.mTvSalesPrice = Utils.findRequiredViewAsType(source, R.id.tv_salesPrice, "field 'mTvSalesPrice'", TextView.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    target.mLine2 = Utils.findRequiredView(source, R.id.line_2, "field 'mLine2'");
    target.mTvStatusOrder = Utils.findRequiredViewAsType(source, R.id.tv_status_order, "field 'mTvStatusOrder'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_info_cancle_order, "field 'mTvInfoCancleOrder' and method 'onViewClicked'");
    target.mTvInfoCancleOrder = Utils.castView(view, R.id.tv_info_cancle_order, "field 'mTvInfoCancleOrder'", TextView.class);
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_pay_order, "field 'mTvInfoPayOrder' and method 'onViewClicked'");
    target.mTvInfoPayOrder = Utils.castView(view, R.id.tv_info_pay_order, "field 'mTvInfoPayOrder'", TextView.class);
    view2131231221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlWaitPay = Utils.findRequiredViewAsType(source, R.id.ll_wait_pay, "field 'mLlWaitPay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_info_refund_order, "field 'mTvInfoRefundOrder' and method 'onViewClicked'");
    target.mTvInfoRefundOrder = Utils.castView(view, R.id.tv_info_refund_order, "field 'mTvInfoRefundOrder'", TextView.class);
    view2131231222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info_complete_order, "field 'mTvInfoCompleteOrder' and method 'onViewClicked'");
    target.mTvInfoCompleteOrder = Utils.castView(view, R.id.tv_info_complete_order, "field 'mTvInfoCompleteOrder'", TextView.class);
    view2131231219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCompletePay = Utils.findRequiredViewAsType(source, R.id.ll_complete_pay, "field 'mLlCompletePay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_info_delete_order, "field 'mTvInfoDeleteOrder' and method 'onViewClicked'");
    target.mTvInfoDeleteOrder = Utils.castView(view, R.id.tv_info_delete_order, "field 'mTvInfoDeleteOrder'", TextView.class);
    view2131231220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlDeletePay = Utils.findRequiredViewAsType(source, R.id.ll_delete_pay, "field 'mLlDeletePay'", LinearLayout.class);
    target.mLlOrderState1 = Utils.findRequiredViewAsType(source, R.id.ll_orderState_1, "field 'mLlOrderState1'", LinearLayout.class);
    target.mLlOrderState2 = Utils.findRequiredViewAsType(source, R.id.ll_orderState_2, "field 'mLlOrderState2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityOrderInfoActivity target = this.target;
    // A second unbind throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds references to the view tree.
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
    target.mTvPayment = null;
    target.mLine2 = null;
    target.mTvStatusOrder = null;
    target.mTvOrderNo = null;
    target.mTvCreateTime = null;
    target.mTvInfoCancleOrder = null;
    target.mTvInfoPayOrder = null;
    target.mLlWaitPay = null;
    target.mTvInfoRefundOrder = null;
    target.mTvInfoCompleteOrder = null;
    target.mLlCompletePay = null;
    target.mTvInfoDeleteOrder = null;
    target.mLlDeletePay = null;
    target.mLlOrderState1 = null;
    target.mLlOrderState2 = null;

    // Each listener is removed before its reference is dropped. The listeners capture the activity
    // directly, so a click on a still-attached view would otherwise keep calling onViewClicked
    // after unbind.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231221.setOnClickListener(null);
    view2131231221 = null;
    view2131231222.setOnClickListener(null);
    view2131231222 = null;
    view2131231219.setOnClickListener(null);
    view2131231219 = null;
    view2131231220.setOnClickListener(null);
    view2131231220 = null;
  }
}

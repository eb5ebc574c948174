/*
 * Wires a ServiceDetailActivity to its views. The constructor finds each required view by id,
 * casts it to the field's type and stores it on the activity. Four of those views get a debounced
 * click listener that forwards to onViewClicked: the call-phone row, the online text, the buy-now
 * text and the hospital row. Those four are also kept in this object's own fields so unbind can
 * detach their listeners. unbind clears every activity field and listener, and it can succeed only
 * once per binding.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.adapter.WrapContentHeightViewPager;
import com.lorvavio.zhuyun.flowlayout.TagFlowLayout;
import com.lorvavio.zhuyun.widget.PagerSlidingTabStrip;
import com.youth.banner.Banner;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ServiceDetailActivity target;

  /**
   * Kept only so unbind can remove the listener put on the call-phone row. The three fields below
   * do the same for the online, buy-now and hospital views.
   */
  private View view2131231590;

  private View view2131232202;

  private View view2131231383;

  private View view2131231587;

  /**
   * Uses the activity's window decor view as the search root, so the layout must already be
   * attached to the window when this runs.
   */
  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view is not of
    // the requested class. A layout change that removes or retypes one of these views therefore
    // fails here, at bind time, rather than later.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'mTvProduct'", TextView.class);
    target.mTvSaleprice = Utils.findRequiredViewAsType(source, R.id.tv_saleprice, "field 'mTvSaleprice'", TextView.class);
    target.mTvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'mTvPayment'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'mTvHospitalName'", TextView.class);
    target.mIvIsIdentification = Utils.findRequiredViewAsType(source, R.id.iv_isIdentification, "field 'mIvIsIdentification'", ImageView.class);
    target.mTvSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_synopsis, "field 'mTvSynopsis'", TextView.class);
    target.mTagFlowlayout = Utils.findRequiredViewAsType(source, R.id.tag_flowlayout, "field 'mTagFlowlayout'", TagFlowLayout.class);
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.mVpServiceInfo = Utils.findRequiredViewAsType(source, R.id.vp_service_info, "field 'mVpServiceInfo'", WrapContentHeightViewPager.class);
    // Clickable views are fetched first as a plain View and then cast, so one reference can both
    // fill the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.ll_call_phone, "field 'mLlCallPhone' and method 'onViewClicked'");
    target.mLlCallPhone = Utils.castView(view, R.id.ll_call_phone, "field 'mLlCallPhone'", RelativeLayout.class);
    view2131231590 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the reset queued by
    // the previous such click has run, so a rapid double tap reaches onViewClicked once.
    // onViewClicked has to tell the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_online, "field 'mTvOnline' and method 'onViewClicked'");
    target.mTvOnline = Utils.castView(view, R.id.tv_online, "field 'mTvOnline'", TextView.class);
    view2131232202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'mTvBuyNow' and method 'onViewClicked'");
    target.mTvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'mTvBuyNow'", TextView.class);
    view2131231383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as a plain View, because no narrower type is requested.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mLlOrderState1 = Utils.findRequiredViewAsType(source, R.id.ll_orderState_1, "field 'mLlOrderState1'", LinearLayout.class);
    target.mLlOrderState2 = Utils.findRequiredViewAsType(source, R.id.ll_orderState_2, "field 'mLlOrderState2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_hospital, "field 'mLlHospital' and method 'onViewClicked'");
    target.mLlHospital = Utils.castView(view, R.id.ll_hospital, "field 'mLlHospital'", LinearLayout.class);
    view2131231587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailActivity target = this.target;
    // target is cleared before the fields are, so a repeated unbind fails at once instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mLlTitle = null;
    target.mTvProduct = null;
    target.mTvSaleprice = null;
    target.mTvPayment = null;
    target.mIvImg = null;
    target.mTvHospitalName = null;
    target.mIvIsIdentification = null;
    target.mTvSynopsis = null;
    target.mTagFlowlayout = null;
    target.mPagerSlidingTabStrip = null;
    target.mVpServiceInfo = null;
    target.mLlCallPhone = null;
    target.mTvOnline = null;
    target.mTvBuyNow = null;
    target.mTopView = null;
    target.mLlBottom = null;
    target.mLlOrderState1 = null;
    target.mLlOrderState2 = null;
    target.mLlHospital = null;
    target.mBanner = null;

    // The anonymous listeners capture the activity, so clearing them stops these views from
    // keeping it reachable.
    view2131231590.setOnClickListener(null);
    view2131231590 = null;
    view2131232202.setOnClickListener(null);
    view2131232202 = null;
    view2131231383.setOnClickListener(null);
    view2131231383 = null;
    view2131231587.setOnClickListener(null);
    view2131231587 = null;
  }
}

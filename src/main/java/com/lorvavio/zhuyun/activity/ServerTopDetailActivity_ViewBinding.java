/*
 * Binds the views of a ServerTopDetailActivity layout to its fields by resource id, taking them
 * from a root view. It sets click listeners on three of those views (back, buy now, service
 * telephone), and each forwards to target.onViewClicked. unbind() reverses the work: it nulls the
 * fields and detaches the listeners. A second unbind() call throws.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;

public class ServerTopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can clear the activity's fields. Setting it to null marks the bindings as
   * cleared.
   */
  private ServerTopDetailActivity target;

  /**
   * Clickable views are held here so unbind() can remove their listeners.
   */
  private View ivBackView;

  private View tvBuyNowView;

  private View tvServiceTelephoneView;

  @UiThread
  public ServerTopDetailActivity_ViewBinding(ServerTopDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerTopDetailActivity_ViewBinding(final ServerTopDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // The description string is used only in the exception that findRequiredView throws when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeated click until the one already in progress has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'mTvTopRight'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mLlCallPhone = Utils.findRequiredViewAsType(source, R.id.ll_call_phone, "field 'mLlCallPhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'mTvBuyNow' and method 'onViewClicked'");
    target.mTvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'mTvBuyNow'", TextView.class);
    tvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_telephone, "field 'mTvServiceTelephone' and method 'onViewClicked'");
    target.mTvServiceTelephone = Utils.castView(view, R.id.tv_service_telephone, "field 'mTvServiceTelephone'", TextView.class);
    tvServiceTelephoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerTopDetailActivity target = this.target;
    // Guards against a second unbind(): the target has already been set to null, so the call
    // throws instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mTvTopRight = null;
    target.mLlTitle = null;
    target.mLlCallPhone = null;
    target.mTvBuyNow = null;
    target.mLlBottom = null;
    target.mRvList = null;
    target.mTvServiceTelephone = null;

    // Detaches each listener before dropping the view reference, so the views no longer hold the
    // anonymous listeners that point back at the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
    tvServiceTelephoneView.setOnClickListener(null);
    tvServiceTelephoneView = null;
  }
}

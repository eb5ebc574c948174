/*
 * Connects the activity's views and clicks. The constructor looks up each required view under
 * source and assigns it to the target's field. For the four clickable views it also keeps the view
 * in a field and installs a listener that forwards to onViewClicked. unbind reverses all of this
 * exactly once.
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

public class ProductBespokeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the bindings as already released.
   */
  private ProductBespokeInfoActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener after the
   * target's fields are nulled.
   */
  private View view2131230917;

  private View view2131231259;

  private View view2131231256;

  private View view2131231255;

  @UiThread
  public ProductBespokeInfoActivity_ViewBinding(ProductBespokeInfoActivity target) {
    // Searches from the window's decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductBespokeInfoActivity_ViewBinding(final ProductBespokeInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230917 = view;
    // The clicked view is passed through, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'mTvTopRight'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvServiceTelephone = Utils.findRequiredViewAsType(source, R.id.tv_service_telephone, "field 'mTvServiceTelephone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'mTvState' and method 'onViewClicked'");
    target.mTvState = Utils.castView(view, R.id.tv_state, "field 'mTvState'", TextView.class);
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scheme_wiexin, "field 'mTvSchemeWiexin' and method 'onViewClicked'");
    target.mTvSchemeWiexin = Utils.castView(view, R.id.tv_scheme_wiexin, "field 'mTvSchemeWiexin'", TextView.class);
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scheme_phone, "field 'mTvSchemePhone' and method 'onViewClicked'");
    target.mTvSchemePhone = Utils.castView(view, R.id.tv_scheme_phone, "field 'mTvSchemePhone'", TextView.class);
    view2131231255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views get no listener and are only assigned.
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBespokeInfoActivity target = this.target;
    // A second unbind call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mTvTopRight = null;
    target.mLlTitle = null;
    target.mTvServiceTelephone = null;
    target.mTvState = null;
    target.mTvSchemeWiexin = null;
    target.mTvSchemePhone = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;

    // Removing the listeners stops the views from holding references to the unbound activity.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231255.setOnClickListener(null);
    view2131231255 = null;
  }
}

/*
 * Finds the post screen's views under a root view, stores them in the activity's fields, and sends
 * clicks on mIvBack, mTvPost and mTvCategory to the activity's single onClick method. The
 * one-argument constructor uses the window's decor view as that root, so the layout must already
 * be set. The three clickable views are also kept in this object's own fields. unbind can run only
 * once: it nulls every bound field on the activity, then uses those kept views to detach their
 * listeners.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.widget.MyGridView;

public class CommunityPostActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value is how unbind detects
   * that it already ran.
   */
  private CommunityPostActivity target;

  /**
   * Keeps the back icon only so unbind can detach its listener; the listener captures the
   * activity, so leaving it attached would keep the activity reachable from the view.
   */
  private View view2131230917;

  private View view2131231240;

  private View view2131231192;

  @UiThread
  public CommunityPostActivity_ViewBinding(CommunityPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityPostActivity_ViewBinding(final CommunityPostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent under source, so a layout missing any of these views fails here rather than later
    // with a null field.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    // castView throws the same way if the view found is not an ImageView.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230917 = view;
    // All three listeners call the same onClick with the clicked view as argument, so onClick has
    // to tell the three apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'mTvTopRight'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'mTvPost' and method 'onClick'");
    target.mTvPost = Utils.castView(view, R.id.tv_post, "field 'mTvPost'", TextView.class);
    view2131231240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mTvTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'mTvTitleCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'mTvCategory' and method 'onClick'");
    target.mTvCategory = Utils.castView(view, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    view2131231192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvContentCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'mTvContentCount'", TextView.class);
    target.mGvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'mGvList'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mTvTopRight = null;
    target.mLlTitle = null;
    target.mTvPost = null;
    target.mEtTitle = null;
    target.mTvTitleCount = null;
    target.mTvCategory = null;
    target.mEtContent = null;
    target.mTvContentCount = null;
    target.mGvList = null;

    // Listeners are removed through this binding's own fields, which are still set even though the
    // activity's fields were nulled above.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131231240.setOnClickListener(null);
    view2131231240 = null;
    view2131231192.setOnClickListener(null);
    view2131231192 = null;
  }
}

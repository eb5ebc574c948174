/*
 * Links NewsTopDetailsActivity's annotated fields to views found under the window's decor view or
 * a given root, and sends back-button taps to the activity's onClick. Every lookup throws if its
 * id is missing or the view has the wrong type, and the message names the field. unbind clears
 * each field and the click listener, and may run only once.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;

public class NewsTopDetailsActivity_ViewBinding implements Unbinder {
  private NewsTopDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View ivBackView;

  @UiThread
  public NewsTopDetailsActivity_ViewBinding(NewsTopDetailsActivity target) {
    // Searches from the decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsTopDetailsActivity_ViewBinding(final NewsTopDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsTopDetailsActivity target = this.target;
    // Calling unbind a second time fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mLlTitle = null;
    target.mRvList = null;
    target.mSwipeLayout = null;

    // Removing the listener releases the listener's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

/*
 * Generated ButterKnife binder for InvitationReplyActivity. The constructor finds the top view,
 * back button, title, right-hand title text, title bar, list and swipe layout in the given root
 * and stores them in the activity's fields. It also routes back-button clicks to onViewClicked,
 * and unbind releases all of these.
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

public class InvitationReplyActivity_ViewBinding implements Unbinder {
  private InvitationReplyActivity target;

  private View ivBackView;

  @UiThread
  public InvitationReplyActivity_ViewBinding(InvitationReplyActivity target) {
    // Binds against the window's decor view, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationReplyActivity_ViewBinding(final InvitationReplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from the layout, and the quoted text names the
    // field in that error.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a repeat tap that arrives before the first one is handled,
    // so one double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'mTvTopRight'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationReplyActivity target = this.target;
    // Guards against a second unbind: target is nulled just below, so a repeat call finds it null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mTvTopRight = null;
    target.mLlTitle = null;
    target.mRvList = null;
    target.mSwipeLayout = null;

    // The listener is detached and the view reference dropped, so after unbinding the binder holds
    // no references to the activity's views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

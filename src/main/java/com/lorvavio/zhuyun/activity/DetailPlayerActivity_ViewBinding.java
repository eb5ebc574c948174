/*
 * Finds the player screen's views under a root view, assigns them to the activity's fields, and
 * wires mTvTopCount, mTvTreadCount, mTvCollect and mTvSend to the activity's onClick. The
 * constructor that takes only the activity uses the window's decor view as root, so the content
 * view must already be in place. unbind may run only once: it nulls the thirteen bound activity
 * fields, then uses the four view references held here to detach the click listeners.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.utils.LandLayoutVideo;

public class DetailPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind clears it before anything else, so any later
   * call throws.
   */
  private DetailPlayerActivity target;

  /**
   * These four fields mirror the clickable views, so their listeners can still be removed after
   * the activity's own fields are gone.
   */
  private View view2131231265;

  private View view2131231269;

  private View view2131231178;

  private View view2131231257;

  @UiThread
  public DetailPlayerActivity_ViewBinding(DetailPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailPlayerActivity_ViewBinding(final DetailPlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type check in one call; a missing id, or a
    // view that is not a LandLayoutVideo, throws IllegalStateException naming the quoted field.
    target.mDetailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'mDetailPlayer'", LandLayoutVideo.class);
    view = Utils.findRequiredView(source, R.id.tv_topCount, "field 'mTvTopCount' and method 'onClick'");
    target.mTvTopCount = Utils.castView(view, R.id.tv_topCount, "field 'mTvTopCount'", TextView.class);
    view2131231265 = view;
    // DebouncingOnClickListener filters out a repeated click that arrives before the previous one
    // has been handled, then calls doClick. Each of the four listeners passes the clicked view to
    // the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_treadCount, "field 'mTvTreadCount' and method 'onClick'");
    target.mTvTreadCount = Utils.castView(view, R.id.tv_treadCount, "field 'mTvTreadCount'", TextView.class);
    view2131231269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Collect, "field 'mTvCollect' and method 'onClick'");
    target.mTvCollect = Utils.castView(view, R.id.tv_Collect, "field 'mTvCollect'", TextView.class);
    view2131231178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // mTopView is bound as a plain View, so no cast is made and a view of any type with this id is
    // accepted.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mLlBottomSend = Utils.findRequiredViewAsType(source, R.id.ll_bottom_send, "field 'mLlBottomSend'", LinearLayout.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPlayerActivity target = this.target;
    // Guards against a second unbind, which would otherwise try to remove listeners from fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailPlayer = null;
    target.mTvTopCount = null;
    target.mTvTreadCount = null;
    target.mTvCollect = null;
    target.mTvContent = null;
    target.mTopView = null;
    target.mEtComment = null;
    target.mTvSend = null;
    target.mLlBottom = null;
    target.mRvList = null;
    target.mSwipeLayout = null;
    target.mLlBottomSend = null;
    target.mLlTop = null;

    // Without this, each view would keep a reference to the activity through the target captured
    // by its anonymous listener.
    view2131231265.setOnClickListener(null);
    view2131231265 = null;
    view2131231269.setOnClickListener(null);
    view2131231269 = null;
    view2131231178.setOnClickListener(null);
    view2131231178 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
  }
}

/*
 * Connects DoctorFindActivity's fields to views under a root view: a top view, back image, title
 * and right-hand texts, a search field, two divider views, two row layouts, a RecyclerView, a
 * SwipeRefreshLayout and two text views. The back image and both rows share one handler,
 * onViewClicked(View), through Butter Knife's debouncing click listeners. The object holds the
 * activity and the three clickable views until unbind, which may run once and clears both.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;

public class DoctorFindActivity_ViewBinding implements Unbinder {
  private DoctorFindActivity target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still reach
   * them to remove listeners after those fields are nulled.
   */
  private View clickableIvBack;
  private View clickableLlFirst;
  private View clickableLlSecond;

  @UiThread
  public DoctorFindActivity_ViewBinding(DoctorFindActivity target) {
    // Binds against the activity window's decor view, so the activity's layout must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorFindActivity_ViewBinding(final DoctorFindActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // Looked up untyped first because the same view is both a field and a click source; castView
    // then checks it is an ImageView, and the description names both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    clickableIvBack = view;
    // Each clickable view here forwards the clicked view to the one-argument onViewClicked, so the
    // activity tells them apart by id; the listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'mTvTopRight'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLine1 = Utils.findRequiredView(source, R.id.line_1, "field 'mLine1'");
    view = Utils.findRequiredView(source, R.id.ll_first, "field 'mLlFirst' and method 'onViewClicked'");
    target.mLlFirst = Utils.castView(view, R.id.ll_first, "field 'mLlFirst'", LinearLayout.class);
    clickableLlFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLine2 = Utils.findRequiredView(source, R.id.line_2, "field 'mLine2'");
    view = Utils.findRequiredView(source, R.id.ll_second, "field 'mLlSecond' and method 'onViewClicked'");
    target.mLlSecond = Utils.castView(view, R.id.ll_second, "field 'mLlSecond'", LinearLayout.class);
    clickableLlSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorFindActivity target = this.target;
    // Clearing this.target before anything else makes a second unbind call fail here instead of
    // reaching the already-nulled clickable fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mTvTopRight = null;
    target.mLlTitle = null;
    target.mEtSearch = null;
    target.mLine1 = null;
    target.mLlFirst = null;
    target.mLine2 = null;
    target.mLlSecond = null;
    target.mRvList = null;
    target.mSwipeLayout = null;
    target.mTv1 = null;
    target.mTv2 = null;

    // Each anonymous listener holds target, so detaching them stops the views from keeping the
    // activity reachable after unbind.
    clickableIvBack.setOnClickListener(null);
    clickableIvBack = null;
    clickableLlFirst.setOnClickListener(null);
    clickableLlFirst = null;
    clickableLlSecond.setOnClickListener(null);
    clickableLlSecond = null;
  }
}

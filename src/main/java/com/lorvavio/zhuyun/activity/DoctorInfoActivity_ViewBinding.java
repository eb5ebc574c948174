/*
 * Connects DoctorInfoActivity's annotated fields to views in a given root, wires four clickable
 * views to its handlers, and undoes all of it on unbind. The back image calls the no-argument
 * onViewClicked, while the three service rows call the overload taking the view, so the activity
 * switches on the row's id. Lookups use Butter Knife's required-view helpers, whose description
 * strings label the failure when an id is missing or has the wrong type.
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
import com.lorvavio.zhuyun.flowlayout.TagFlowLayout;

public class DoctorInfoActivity_ViewBinding implements Unbinder {
  private DoctorInfoActivity target;

  /**
   * Kept so unbind can strip listeners from these views; the target's own fields are nulled first
   * and cannot serve for that.
   */
  private View clickableIvBack;
  private View clickableLlMianzhen;
  private View clickableLlGuwen;
  private View clickableLlGuahao;

  @UiThread
  public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorInfoActivity_ViewBinding(final DoctorInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBigImg = Utils.findRequiredViewAsType(source, R.id.iv_big_img, "field 'mIvBigImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    clickableIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, so the clicked view is not passed on to the back
        // handler.
        target.onViewClicked();
      }
    });
    target.mIvSmallImg = Utils.findRequiredViewAsType(source, R.id.iv_small_img, "field 'mIvSmallImg'", ImageView.class);
    target.mTvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctorName, "field 'mTvDoctorName'", TextView.class);
    target.mTvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'mTvHospitalName'", TextView.class);
    target.mTvGuahao = Utils.findRequiredViewAsType(source, R.id.tv_guahao, "field 'mTvGuahao'", TextView.class);
    target.mTvMianzhen = Utils.findRequiredViewAsType(source, R.id.tv_mianzhen, "field 'mTvMianzhen'", TextView.class);
    // Each row is found as a plain View, cast to LinearLayout for its field, and remembered for
    // unbind before its listener is set.
    view = Utils.findRequiredView(source, R.id.ll_mianzhen, "field 'mLlMianzhen' and method 'onViewClicked'");
    target.mLlMianzhen = Utils.castView(view, R.id.ll_mianzhen, "field 'mLlMianzhen'", LinearLayout.class);
    clickableLlMianzhen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGuwen = Utils.findRequiredViewAsType(source, R.id.tv_guwen, "field 'mTvGuwen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_guwen, "field 'mLlGuwen' and method 'onViewClicked'");
    target.mLlGuwen = Utils.castView(view, R.id.ll_guwen, "field 'mLlGuwen'", LinearLayout.class);
    clickableLlGuwen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guahao, "field 'mLlGuahao' and method 'onViewClicked'");
    target.mLlGuahao = Utils.castView(view, R.id.ll_guahao, "field 'mLlGuahao'", LinearLayout.class);
    clickableLlGuahao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Checked to be the app's own TagFlowLayout, so a layout that declares a different class under
    // this id fails here.
    target.mHistroyFlowlayout = Utils.findRequiredViewAsType(source, R.id.histroy_flowlayout, "field 'mHistroyFlowlayout'", TagFlowLayout.class);
    target.mTvSynopsis = Utils.findRequiredViewAsType(source, R.id.tv_synopsis, "field 'mTvSynopsis'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorInfoActivity target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBigImg = null;
    target.mIvBack = null;
    target.mIvSmallImg = null;
    target.mTvDoctorName = null;
    target.mTvHospitalName = null;
    target.mTvGuahao = null;
    target.mTvMianzhen = null;
    target.mLlMianzhen = null;
    target.mTvGuwen = null;
    target.mLlGuwen = null;
    target.mLlGuahao = null;
    target.mHistroyFlowlayout = null;
    target.mTvSynopsis = null;

    // Removing the four listeners drops their captured reference to the activity, so views that
    // outlive the screen do not keep it reachable.
    clickableIvBack.setOnClickListener(null);
    clickableIvBack = null;
    clickableLlMianzhen.setOnClickListener(null);
    clickableLlMianzhen = null;
    clickableLlGuwen.setOnClickListener(null);
    clickableLlGuwen = null;
    clickableLlGuahao.setOnClickListener(null);
    clickableLlGuahao = null;
  }
}

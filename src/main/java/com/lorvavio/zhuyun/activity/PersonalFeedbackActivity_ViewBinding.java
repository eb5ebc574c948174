/*
 * Connects PersonalFeedbackActivity's @BindView fields and its onViewClicked handler to the views
 * in its layout. The constructor looks up each required view and casts it to the field's type. For
 * the back icon, the submit button and the type row, it also installs a listener that forwards to
 * onViewClicked. It keeps those three views so unbind can remove their listeners after nulling
 * every field. A null target marks the binder as spent.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.widget.MyGridView;

public class PersonalFeedbackActivity_ViewBinding implements Unbinder {
  private PersonalFeedbackActivity target;

  /**
   * These three views are held here, apart from the target's fields, so unbind can still reach
   * them to remove their listeners.
   */
  private View ivBackView;

  private View btnExitView;

  private View llTypeView;

  @UiThread
  public PersonalFeedbackActivity_ViewBinding(PersonalFeedbackActivity target) {
    // Without an explicit root, the window's decor view is searched, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalFeedbackActivity_ViewBinding(final PersonalFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // The description names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'mTvTopRight'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mEtQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'mEtQuestion'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
    target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
    btnExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'onViewClicked'");
    target.mLlType = Utils.castView(view, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGvList = Utils.findRequiredViewAsType(source, R.id.gv_list, "field 'mGvList'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFeedbackActivity target = this.target;
    // A second unbind fails with an exception rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mTvTopRight = null;
    target.mLlTitle = null;
    target.mEtQuestion = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mBtnExit = null;
    target.mTvType = null;
    target.mLlType = null;
    target.mGvList = null;

    // Removing the listeners means these views no longer reach the activity through the forwarding
    // callbacks.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnExitView.setOnClickListener(null);
    btnExitView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
  }
}

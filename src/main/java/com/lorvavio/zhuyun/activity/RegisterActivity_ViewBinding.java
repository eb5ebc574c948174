/*
 * Connects RegisterActivity's fields to views found under a root view and routes clicks on the
 * back, get-code and login views to target.onClick. Each clickable view is kept in a field so
 * unbind can remove its listener and clear every reference.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each of these three fields holds one clickable view so unbind can detach its listener after
   * the target's fields are cleared.
   */
  private View view2131230917;

  private View view2131230782;

  private View view2131230784;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view is used as the root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, using the description string in
    // its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view2131230917 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
    // single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mEtRightPhone = Utils.findRequiredViewAsType(source, R.id.et_right_phone, "field 'mEtRightPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'mBtGetCode' and method 'onClick'");
    target.mBtGetCode = Utils.castView(view, R.id.bt_get_code, "field 'mBtGetCode'", Button.class);
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onClick'");
    target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", Button.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mEtRightPhone = null;
    target.mEtCode = null;
    target.mBtGetCode = null;
    target.mBtLogin = null;
    target.mTopView = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
  }
}

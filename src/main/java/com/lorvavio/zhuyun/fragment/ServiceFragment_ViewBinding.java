/*
 * Wires ServiceFragment's five @BindView fields to views in the inflated layout and clears them
 * again. The constructor runs from ButterKnife.bind and looks up each id in source. The required
 * lookups throw if an id is missing, and the typed ones also throw if the view has the wrong
 * class. unbind nulls the same fields; because it also clears target, a second call throws.
 */
package com.lorvavio.zhuyun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.mRbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    target.mRbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    target.mRgService = Utils.findRequiredViewAsType(source, R.id.rg_service, "field 'mRgService'", RadioGroup.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // mTopView is a plain View, so this lookup checks only that the view exists, not its class.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRgService = null;
    target.mLlContent = null;
    target.mTopView = null;
  }
}

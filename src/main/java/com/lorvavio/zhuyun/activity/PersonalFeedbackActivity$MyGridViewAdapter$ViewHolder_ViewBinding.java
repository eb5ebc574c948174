/*
 * Fills and clears the two image fields of the grid's ViewHolder. The holder's constructor creates
 * this binder through ButterKnife.bind, and unbind resets both fields to null, throwing if called
 * a second time.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;

public class PersonalFeedbackActivity$MyGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalFeedbackActivity.MyGridViewAdapter.ViewHolder target;

  @UiThread
  public PersonalFeedbackActivity$MyGridViewAdapter$ViewHolder_ViewBinding(
      PersonalFeedbackActivity.MyGridViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the inflated cell or belongs to a
    // view of another type.
    target.m_IvSale = Utils.findRequiredViewAsType(source, R.id.iv_sale, "field 'm_IvSale'", ImageView.class);
    target.m_IvColse = Utils.findRequiredViewAsType(source, R.id.iv_colse, "field 'm_IvColse'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFeedbackActivity.MyGridViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_IvSale = null;
    target.m_IvColse = null;
  }
}

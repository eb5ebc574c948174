/*
 * Binds PersonalSettingActivity's fifteen @BindView fields to views in its layout. Nine of those
 * views get a debouncing click listener that calls onViewClicked with the clicked view. The
 * single-argument constructor searches from the window's decor view and delegates to the
 * two-argument one, which does the work. unbind reverses everything: it clears the activity's
 * fields, removes each listener and drops the stored views, and it can succeed only once.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;

public class PersonalSettingActivity_ViewBinding implements Unbinder {
  private PersonalSettingActivity target;

  /**
   * Each clickable view is also kept in its own field, so unbind can remove exactly the listeners
   * added in the constructor.
   */
  private View viewIvBack;

  private View viewLlData;

  private View viewLlPassword;

  private View viewLlLogin;

  private View viewLlFeedback;

  private View viewLlUpdate;

  private View viewLlCache;

  private View viewTvServiceTelephone;

  private View viewBtLogin;

  /**
   * Searches the whole window, starting from its decor view.
   */
  @UiThread
  public PersonalSettingActivity_ViewBinding(PersonalSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. A missing id, or a castView to the wrong type, throws with the
    // quoted description; fields already assigned stay set.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // Each listener forwards the clicked view itself, so onViewClicked can switch on its id.
    // Debouncing drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'mTvTopRight'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    // Each clickable row follows the same steps: look it up, cast it to the field's type, remember
    // the view for unbind, then attach a listener.
    view = Utils.findRequiredView(source, R.id.ll_data, "field 'mLlData' and method 'onViewClicked'");
    target.mLlData = Utils.castView(view, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
    viewLlData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_password, "field 'mLlPassword' and method 'onViewClicked'");
    target.mLlPassword = Utils.castView(view, R.id.ll_password, "field 'mLlPassword'", LinearLayout.class);
    viewLlPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'mLlLogin' and method 'onViewClicked'");
    target.mLlLogin = Utils.castView(view, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    viewLlLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'mLlFeedback' and method 'onViewClicked'");
    target.mLlFeedback = Utils.castView(view, R.id.ll_feedback, "field 'mLlFeedback'", LinearLayout.class);
    viewLlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'mLlUpdate' and method 'onViewClicked'");
    target.mLlUpdate = Utils.castView(view, R.id.ll_update, "field 'mLlUpdate'", LinearLayout.class);
    viewLlUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cache, "field 'mLlCache' and method 'onViewClicked'");
    target.mLlCache = Utils.castView(view, R.id.ll_cache, "field 'mLlCache'", LinearLayout.class);
    viewLlCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_telephone, "field 'mTvServiceTelephone' and method 'onViewClicked'");
    target.mTvServiceTelephone = Utils.castView(view, R.id.tv_service_telephone, "field 'mTvServiceTelephone'", TextView.class);
    viewTvServiceTelephone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The logout button is bound last among the clickable views; its click leads to the
    // confirmation dialog in the activity.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onViewClicked'");
    target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", Button.class);
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two text views only display the version and cache size, so they are bound without a
    // listener.
    target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSettingActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references here lets the views be released once the activity is
    // gone.
    target.mTopView = null;
    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mTvTopRight = null;
    target.mLlTitle = null;
    target.mLlData = null;
    target.mLlPassword = null;
    target.mLlLogin = null;
    target.mLlFeedback = null;
    target.mLlUpdate = null;
    target.mLlCache = null;
    target.mTvServiceTelephone = null;
    target.mBtLogin = null;
    target.mTvUpdate = null;
    target.mTvCache = null;

    // Listeners are removed before their views are dropped, so those views no longer call into the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlData.setOnClickListener(null);
    viewLlData = null;
    viewLlPassword.setOnClickListener(null);
    viewLlPassword = null;
    viewLlLogin.setOnClickListener(null);
    viewLlLogin = null;
    viewLlFeedback.setOnClickListener(null);
    viewLlFeedback = null;
    viewLlUpdate.setOnClickListener(null);
    viewLlUpdate = null;
    viewLlCache.setOnClickListener(null);
    viewLlCache = null;
    viewTvServiceTelephone.setOnClickListener(null);
    viewTvServiceTelephone = null;
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
  }
}

/*
 * Connects MainActivity's view fields to the inflated layout and routes taps on the five bottom
 * bar layouts to its onClick. The constructor looks up each view by id, assigns it to the
 * activity's field, and for the clickable views stores the view and installs a listener. unbind
 * reverses this: it nulls the activity's fields, detaches the listeners and forgets the activity,
 * and may run only once.
 */
package com.lorvavio.zhuyun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses it to detect a second call.
   */
  private MainActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener later.
   */
  private View view2131230957;

  private View view2131230956;

  private View view2131230961;

  private View view2131230958;

  private View view2131230959;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws if the id is missing or the view has the wrong type,
    // naming the field in the message given here.
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'mFragmentContainer'", LinearLayout.class);
    // Found as a plain View first and cast afterwards, because the same view also receives the
    // click listener below.
    view = Utils.findRequiredView(source, R.id.ll_bottom_home, "field 'mLlBottomHome' and method 'onClick'");
    target.mLlBottomHome = Utils.castView(view, R.id.ll_bottom_home, "field 'mLlBottomHome'", LinearLayout.class);
    view2131230957 = view;
    // The debouncing listener filters rapid repeat taps before they reach the activity's onClick,
    // which then acts based on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_community, "field 'mLlBottomCommunity' and method 'onClick'");
    target.mLlBottomCommunity = Utils.castView(view, R.id.ll_bottom_community, "field 'mLlBottomCommunity'", LinearLayout.class);
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_service, "field 'mLlBottomService' and method 'onClick'");
    target.mLlBottomService = Utils.castView(view, R.id.ll_bottom_service, "field 'mLlBottomService'", LinearLayout.class);
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_news, "field 'mLlBottomNews' and method 'onClick'");
    target.mLlBottomNews = Utils.castView(view, R.id.ll_bottom_news, "field 'mLlBottomNews'", LinearLayout.class);
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_personal, "field 'mLlBottomPersonal' and method 'onClick'");
    target.mLlBottomPersonal = Utils.castView(view, R.id.ll_bottom_personal, "field 'mLlBottomPersonal'", LinearLayout.class);
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The label views are bound by type only and get no listeners.
    target.mTvBottomHome = Utils.findRequiredViewAsType(source, R.id.tv_bottom_home, "field 'mTvBottomHome'", TextView.class);
    target.mTvBottomCommunity = Utils.findRequiredViewAsType(source, R.id.tv_bottom_community, "field 'mTvBottomCommunity'", TextView.class);
    target.mTvBottomService = Utils.findRequiredViewAsType(source, R.id.tv_bottom_service, "field 'mTvBottomService'", TextView.class);
    target.mTvBottomNews = Utils.findRequiredViewAsType(source, R.id.tv_bottom_news, "field 'mTvBottomNews'", TextView.class);
    target.mTvBottomPersonal = Utils.findRequiredViewAsType(source, R.id.tv_bottom_personal, "field 'mTvBottomPersonal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    target.mFragmentContainer = null;
    target.mLlBottomHome = null;
    target.mLlBottomCommunity = null;
    target.mLlBottomService = null;
    target.mLlBottomNews = null;
    target.mLlBottomPersonal = null;
    target.mTvBottomHome = null;
    target.mTvBottomCommunity = null;
    target.mTvBottomService = null;
    target.mTvBottomNews = null;
    target.mTvBottomPersonal = null;

    // Removing each listener drops the anonymous listener that refers to the activity before the
    // stored view is forgotten.
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
  }
}

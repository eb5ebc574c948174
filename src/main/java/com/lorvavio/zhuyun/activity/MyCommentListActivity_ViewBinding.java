/*
 * Connects MyCommentListActivity to its layout through ButterKnife. The constructor looks up the
 * list, swipe layout, top view and title by id and stores them in the activity. It also gives the
 * back icon a debouncing listener that calls back(). unbind clears those fields and removes that
 * listener, and may run only once.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;

public class MyCommentListActivity_ViewBinding implements Unbinder {
    private MyCommentListActivity target;

    @UiThread
    public MyCommentListActivity_ViewBinding(MyCommentListActivity target) {
        // Searches the whole decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCommentListActivity_ViewBinding(final MyCommentListActivity target, View source) {
        this.target = target;

        View view;
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
        // iv_back is looked up only for its click; no activity field receives it, so only the
        // private field below keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view2131230917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommentListActivity target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mSwipeLayout = null;
        target.mTopView = null;
        target.mTvTopTitle = null;

        view2131230917.setOnClickListener(null);
        view2131230917 = null;
    }

    private View view2131230917;
}

/*
 * Looks up the list fragment's recycler view, swipe refresh layout and empty view by ID in the
 * given root view and assigns them to the target's fields. The constructor fails at once if any of
 * the three views is missing or has the wrong type; unbind sets the same three fields back to
 * null.
 */
package com.lorvavio.zhuyun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.widget.QMUIEmptyView;

public class ServiceListFragment_ViewBinding implements Unbinder {
	private ServiceListFragment target;

	@UiThread
	public ServiceListFragment_ViewBinding(ServiceListFragment target, View source) {
		this.target = target;

		target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
		target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
		target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", QMUIEmptyView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ServiceListFragment target = this.target;
		// Unbind works only once: the first call nulls the stored target, so any later call throws
		// here instead of touching the fragment again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRvList = null;
		target.mSwipeLayout = null;
		target.mEmptyView = null;
	}
}

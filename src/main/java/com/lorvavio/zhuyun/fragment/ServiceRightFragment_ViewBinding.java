/*
 * Looks up the fragment's tab strip, pager, open button, tab row and empty view by ID and assigns
 * them to its fields, and routes clicks on the open button to toggleOpen. The open button is also
 * kept in its own field so unbind can detach its listener after clearing the fields.
 */
package com.lorvavio.zhuyun.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.widget.PagerSlidingTabStrip;
import com.lorvavio.zhuyun.widget.QMUIEmptyView;

public class ServiceRightFragment_ViewBinding implements Unbinder {
	private ServiceRightFragment target;

	/**
	 * Holds the open button separately because unbind nulls the fragment's fields but still needs
	 * the view to remove its listener.
	 */
	private View tvOpenView;

	@UiThread
	public ServiceRightFragment_ViewBinding(final ServiceRightFragment target, View source) {
		this.target = target;

		target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", PagerSlidingTabStrip.class);
		target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
		View view;
		view = Utils.findRequiredView(source, R.id.tv_open, "field 'mTvOpen' and method 'toggleOpen'");
		target.mTvOpen = Utils.castView(view, R.id.tv_open, "field 'mTvOpen'", TextView.class);
		tvOpenView = view;
		// The debouncing listener drops clicks that arrive in quick succession, so toggleOpen is
		// not run twice for one rapid double tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.toggleOpen();
			}
		});
		target.mRlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'mRlTab'", RelativeLayout.class);
		target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", QMUIEmptyView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ServiceRightFragment target = this.target;
		// A second unbind throws, because the first call has already cleared the stored target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTlTab = null;
		target.mVpContent = null;
		target.mTvOpen = null;
		target.mRlTab = null;
		target.mEmptyView = null;

		// Removes the listener so the button no longer holds a reference that calls back into the
		// fragment.
		tvOpenView.setOnClickListener(null);
		tvOpenView = null;
	}
}

/*
 * Attaches the two image views of one grid cell, the picture and its close button, to a
 * HomeIssueActivity grid view holder, and detaches them again when unbind is called.
 */
package com.lorvavio.zhuyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvavio.zhuyun.R;

public class HomeIssueActivity$MyGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {
	private HomeIssueActivity.MyGridViewAdapter.ViewHolder target;

	@UiThread
	public HomeIssueActivity$MyGridViewAdapter$ViewHolder_ViewBinding(HomeIssueActivity.MyGridViewAdapter.ViewHolder target, View source) {
		this.target = target;

		// Each lookup fails if the view id is absent from the cell layout or is not an ImageView;
		// the quoted text names the field in that error.
		target.m_IvSale = Utils.findRequiredViewAsType(source, R.id.iv_sale, "field 'm_IvSale'", ImageView.class);
		target.m_IvColse = Utils.findRequiredViewAsType(source, R.id.iv_colse, "field 'm_IvColse'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HomeIssueActivity.MyGridViewAdapter.ViewHolder target = this.target;
		// A second unbind call is rejected, so each binding can be cleared only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.m_IvSale = null;
		target.m_IvColse = null;
	}
}

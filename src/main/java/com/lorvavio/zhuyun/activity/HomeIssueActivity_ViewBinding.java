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

/**
 * Connects HomeIssueActivity's view fields to views found under a source view and routes taps on
 * the back button, gender row, birthday row and submit button to its onViewClicked. Those four
 * views are kept in their own fields so unbind can remove the click listeners it set. unbind
 * clears every field and listener and may run only once.
 */
public class HomeIssueActivity_ViewBinding implements Unbinder {
	private HomeIssueActivity target;

	/**
	 * Kept only so unbind can remove the listener from the back button view; the other three view
	 * fields serve the gender row, birthday row and submit button.
	 */
	private View view2131230917;

	private View view2131230974;

	private View view2131230954;

	private View view2131230789;

	@UiThread
	public HomeIssueActivity_ViewBinding(HomeIssueActivity target) {
		// With no source given, views are looked up under the activity window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HomeIssueActivity_ViewBinding(final HomeIssueActivity target, View source) {
		this.target = target;

		View view;
		target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
		// Required views fail the lookup when absent; the quoted text names the field and method
		// in that error.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
		target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
		view2131230917 = view;
		// The debouncing listener drops a tap that comes too soon after another, so onViewClicked
		// is not run twice for one quick double tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
		target.mTvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'mTvTopRight'", TextView.class);
		target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
		target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_gender, "field 'mLlGender' and method 'onViewClicked'");
		target.mLlGender = Utils.castView(view, R.id.ll_gender, "field 'mLlGender'", LinearLayout.class);
		view2131230974 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'mLlBirthday' and method 'onViewClicked'");
		target.mLlBirthday = Utils.castView(view, R.id.ll_birthday, "field 'mLlBirthday'", LinearLayout.class);
		view2131230954 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mEtQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'mEtQuestion'", EditText.class);
		view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
		target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
		view2131230789 = view;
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
		HomeIssueActivity target = this.target;
		// A second unbind is rejected with an exception.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTopView = null;
		target.mIvBack = null;
		target.mTvTopTitle = null;
		target.mTvTopRight = null;
		target.mLlTitle = null;
		target.mTvGender = null;
		target.mLlGender = null;
		target.mTvBirthday = null;
		target.mLlBirthday = null;
		target.mEtQuestion = null;
		target.mBtnExit = null;
		target.mGvList = null;

		// Removing each listener drops the view's reference to the activity through its click
		// handler.
		view2131230917.setOnClickListener(null);
		view2131230917 = null;
		view2131230974.setOnClickListener(null);
		view2131230974 = null;
		view2131230954.setOnClickListener(null);
		view2131230954 = null;
		view2131230789.setOnClickListener(null);
		view2131230789 = null;
	}
}

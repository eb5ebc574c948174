/*
 * Shows service categories as a tab strip over a view pager, where each page is a
 * ServiceListFragment for one category, plus a full-screen popup grid for jumping to a category.
 * onCreateView binds the views and runs initView, which wires the pager adapter to the shared
 * mCategoryList before any data arrives. initData then posts one request and, on success, refills
 * that same list in place and notifies the pager adapter and tab strip. The popup is built on its
 * first opening, shown again on later ones, and is passed the same category list.
 */
package com.lorvavio.zhuyun.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.entity.ServiceEntity;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.widget.PagerSlidingTabStrip;
import com.lorvavio.zhuyun.widget.QMUIEmptyView;
import com.lorvavio.zhuyun.widget.SpaceItemDecoration;
import com.lorvavio.zhuyun.widget.UniversalPopWindow;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceRightFragment extends BaseFragment {
	/**
	 * Also passed as the tag argument of the post request in initData.
	 */
	private String TAG = ServiceRightFragment.class.getSimpleName();
	@BindView(R.id.tl_tab)
	PagerSlidingTabStrip mTlTab;
	@BindView(R.id.vp_content)
	ViewPager mVpContent;
	@BindView(R.id.tv_open)
	TextView mTvOpen;
	@BindView(R.id.rl_tab)
	RelativeLayout mRlTab;
	@BindView(R.id.emptyView)
	QMUIEmptyView mEmptyView;
	private ServiceCategoryAdapter mCategoryAdapter;
	/**
	 * The pager adapter keeps this exact list object, so it is cleared and refilled rather than
	 * replaced; a new list would leave that adapter reading stale contents.
	 */
	private List<ServiceEntity.ServerCategoryListBean> mCategoryList = new ArrayList<>();
	/**
	 * Written only by a popup item click, which then moves the pager to that index.
	 */
	private int mCurrentCategoryIndex = 0;
	private View mCategoryPopView;
	private RecyclerView mRvCategory;
	private TextView mTvCategoryPopClose;
	private UniversalPopWindow universalPopWindow;
	private CategoryPopAdapter mCategoryPopAdapter;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with a null parent and returned as the fragment's root view.
		View view = inflater.inflate(R.layout.fragment_service_right, null);
		ButterKnife.bind(this, view);
		// Must come after bind, since initView configures the bound tab strip and pager.
		initView();
		return view;
	}

	@Override
	protected void initData() {
		Map<String, String> params = new HashMap<>();
		// Asks for the first page of all services, with category id 0 and the current customer id.
		params.put("page", "1");
		params.put("categoryId", "0");
		params.put("customerId", customerId + "");
		OkHttpHerlper.getInstance().post("/app/productInfo/server/v1/getServerProductList", TAG, params, new OkHttpHerlper.DownloadDataListener<ServiceEntity>(ServiceEntity.class) {
			@Override
			public void onSuccess(ServiceEntity entity) {
				// The empty view is hidden on any response; if isSuccess is false the tab area and
				// category list are left unchanged.
				mEmptyView.hide();
				if (entity.isSuccess()) {
					mRlTab.setVisibility(View.VISIBLE);
					mCategoryList.clear();
					mCategoryList.addAll(entity.getServerCategoryList());
					mTlTab.setShouldExpand(false);
					mCategoryAdapter.notifyDataSetChanged();
					mTlTab.notifyDataSetChanged();
					// The limit equals the category count, so with 5 categories up to 5 pages on
					// each side of the current one stay alive and none are recreated when
					// switching tabs.
					mVpContent.setOffscreenPageLimit(mCategoryList.size());
					mVpContent.setCurrentItem(0);
				}
			}

			@Override
			public void onError(Response response) {
				isLoad = false;
				// The retry action calls initData again and then shows the empty view in its
				// loading state until the new response arrives.
				mEmptyView.show(false, null, getResources().getString(R.string.emptyView_mode_desc_fail_desc), getResources().getString(R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						initData();
						mEmptyView.show(true);
					}
				});
			}
		});
	}

	private void initView() {
		mTlTab.setTextColorResource(R.color.color_light_grey);
		mTlTab.setSelectedTextColorResource(R.color.color_white_green);
		mTlTab.setTabBackground(0);
		// Converts 15sp to pixels for this display; with a scaled density of 2.0 this gives 30.
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
		mTlTab.setTextSize(px);
		mTlTab.setIndicatorPadding(JUtils.dip2px(10));
		// Uses the child fragment manager so the category pages are nested inside this fragment.
		mCategoryAdapter = new ServiceCategoryAdapter(getChildFragmentManager(), mCategoryList);
		mVpContent.setAdapter(mCategoryAdapter);
		mTlTab.setViewPager(mVpContent);
	}

	@OnClick(R.id.tv_open)
	public void toggleOpen(){
		// Does nothing until categories have loaded, so the popup is never built over an empty
		// list.
		if (mCategoryList != null && mCategoryList.size() > 0){
			// The first tap builds and shows the popup in initPop; later taps reshow the same
			// window and reuse its adapter.
			if (universalPopWindow == null){
				initPop();
			}else {
				universalPopWindow.showAtLocation(mCategoryPopView, Gravity.BOTTOM, 0, 0);
			}
			// The highlight is taken from the tab strip's selected position on every opening, so a
			// page changed by swiping is reflected in the popup.
			mCategoryPopAdapter.setPosition(mTlTab.getSelectedPosition());
			mCategoryPopAdapter.notifyDataSetChanged();
		}
	}

	private void initPop() {
		mCategoryPopView = LayoutInflater.from(activity).inflate(R.layout.item_pop_service_category, null);
		// The popup fills the screen, dims the background to alpha 0.7, takes focus and is shown
		// at once.
		universalPopWindow = new UniversalPopWindow.PopupWindowBuilder(activity).size(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT
		).setView(mCategoryPopView).enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
				.setBgDarkAlpha(0.7f)//控制亮度
				.setFocusable(true).create().showAtLocation(mCategoryPopView, Gravity.BOTTOM, 0, 0);
		mTvCategoryPopClose = mCategoryPopView.findViewById(R.id.tv_close);
		mRvCategory = mCategoryPopView.findViewById(R.id.rv_category);
		mRvCategory.setLayoutManager(new GridLayoutManager(activity, 3));
		mRvCategory.setItemAnimator(new DefaultItemAnimator());
		// Three columns, matching the span count of the grid layout manager above.
		mRvCategory.addItemDecoration(new SpaceItemDecoration(40, 3));
		mTvCategoryPopClose.setOnClickListener(v -> universalPopWindow.dissmiss());
		mCategoryPopAdapter = new CategoryPopAdapter(mCategoryList);
		// Tapping a category moves the pager to that position and closes the popup.
		mCategoryPopAdapter.setOnItemClickListener((adapter, view, position) -> {
			mCurrentCategoryIndex = position;
			mVpContent.setCurrentItem(mCurrentCategoryIndex);
			universalPopWindow.dissmiss();
		});
		mRvCategory.setAdapter(mCategoryPopAdapter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	protected boolean isImmersionBarEnabled() {
		return false;
	}

	/**
	 * Builds a new ServiceListFragment for each position, passing that category's id and name in
	 * its arguments.
	 */
	private class ServiceCategoryAdapter extends FragmentStatePagerAdapter {

		private List<ServiceEntity.ServerCategoryListBean> list;

		public ServiceCategoryAdapter(FragmentManager fm, List<ServiceEntity.ServerCategoryListBean> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public Fragment getItem(int position) {
			ServiceListFragment fragment = new ServiceListFragment();
			ServiceEntity.ServerCategoryListBean bean = list.get(position);
			Bundle bundle = new Bundle();
			bundle.putInt("categoryId", bean.getCategoryId());
			bundle.putString("categoryName", bean.getCategoryName());
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return list.get(position).getCategoryName();
		}

		/**
		 * Returning POSITION_NONE makes the pager drop and recreate every page on
		 * notifyDataSetChanged, so pages from the previous category list are not kept after a
		 * reload.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	/**
	 * Grid adapter for the popup that draws the item at selectedPosition with the green border and
	 * white text and all other items in the plain style.
	 */
	class CategoryPopAdapter extends BaseQuickAdapter<ServiceEntity.ServerCategoryListBean, BaseViewHolder> {

		/**
		 * Starts at 0, so the first item is highlighted until setPosition is called.
		 */
		private int selectedPosition;

		public CategoryPopAdapter(@Nullable List<ServiceEntity.ServerCategoryListBean> data) {
			super(R.layout.item_pop_category, data);
		}

		public void setPosition(int position){
			selectedPosition = position;
		}

		@Override
		protected void convert(BaseViewHolder helper, ServiceEntity.ServerCategoryListBean item) {
			// Compares against the holder's layout position, so the highlight follows the
			// on-screen order of the list.
			if (selectedPosition == helper.getLayoutPosition()){
				helper.setBackgroundRes(R.id.tv_category, R.drawable.shape_border_green);
				helper.setTextColor(R.id.tv_category, mContext.getResources().getColor(R.color.color_white));
			}else{
				helper.setBackgroundRes(R.id.tv_category, R.drawable.shape_pop_category_bg);
				helper.setTextColor(R.id.tv_category, mContext.getResources().getColor(R.color.color_dark_grey));
			}
			helper.setText(R.id.tv_category, item.getCategoryName());
		}
	}
}

/*
 * Shows the community area as one pager page per category, with titles in a tab strip and a button
 * that opens the post screen. onCreateView binds views and wires strip, pager and adapter over the
 * shared mCategoryList. initData requests the categories and, on success, refills that same list
 * and notifies both adapter and strip so tabs and pages are rebuilt. On a network error the empty
 * view offers a retry that calls initData again. Each page is a new CommunityListFragment given
 * its category id.
 */
package com.lorvavio.zhuyun.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.activity.CommunityPostActivity;
import com.lorvavio.zhuyun.entity.CommunityEntity;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lorvavio.zhuyun.widget.PagerSlidingTabStrip;
import com.lorvavio.zhuyun.widget.QMUIEmptyView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区
 */
public class CommunityFragment extends BaseFragment {
    /**
     * Sent as the request tag with the category request.
     */
    private String TAG = CommunityFragment.class.getSimpleName();
    @BindView(R.id.tl_tab)
    PagerSlidingTabStrip mTlTab;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.emptyView)
    QMUIEmptyView mEmptyView;
    private CategoryAdapter mCategoryAdapter;
    /**
     * The same list instance is handed to CategoryAdapter, so it is cleared and refilled in place,
     * never reassigned.
     */
    private List<CommunityEntity.CommunityCategoryListBean> mCategoryList = new ArrayList<>();
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community, null);
        // Binding comes before initView, which uses the bound strip and pager.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @OnClick(R.id.iv_post)
    public void post() {
        CommunityPostActivity.action(getContext());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar colour is applied through mTopView, with dark status bar text.
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void initView() {
        mTlTab.setTextColorResource(R.color.color_light_grey);
        mTlTab.setSelectedTextColorResource(R.color.color_white_green);
        mTlTab.setTabBackground(0);
        // The size is 15sp turned into pixels for the current screen; with a scale factor of 3
        // this gives 45.
        mTlTab.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics()));
        mTlTab.setIndicatorPadding(JUtils.dip2px(10));
        // The child fragment manager makes the category pages belong to this fragment.
        mCategoryAdapter = new CategoryAdapter(getChildFragmentManager(), mCategoryList);
        mVpContent.setAdapter(mCategoryAdapter);
        // The adapter is set first because the strip builds its tabs from the pager.
        mTlTab.setViewPager(mVpContent);
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        // Only the first page is requested; just its category list is used here.
        map.put("page", "1");
        map.put("communityCategoryId", "0");
        OkHttpHerlper.getInstance().post("/app/community/v1/getCommunityList", TAG, map, this,
                new OkHttpHerlper.DownloadDataListener<CommunityEntity>(CommunityEntity.class) {
                    @Override
                    public void onSuccess(CommunityEntity entity) {
                        // The empty view is hidden on any reply, whether or not it reports
                        // success.
                        mEmptyView.hide();
                        if (entity.isSuccess()) {
                            mTlTab.setVisibility(View.VISIBLE);
                            mCategoryList.clear();
                            mCategoryList.addAll(entity.getCommunityCategoryList());
                            mTlTab.setShouldExpand(false);
                            // The adapter is notified before the strip so the strip reads the new
                            // count and titles.
                            mCategoryAdapter.notifyDataSetChanged();
                            mTlTab.notifyDataSetChanged();
                            // The limit equals the category count, so pages are kept once created;
                            // with no categories ViewPager raises the limit to its minimum of 1.
                            mVpContent.setOffscreenPageLimit(mCategoryList.size());
                            mVpContent.setCurrentItem(0);
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        isLoad = false;
                        mEmptyView.show(false, null, getResources().getString(
                                R.string.emptyView_mode_desc_fail_desc), getResources().getString(
                                R.string.emptyView_mode_desc_retry), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry sends the same request again and puts the empty view
                                // back into its shown state.
                                initData();
                                mEmptyView.show(true);
                            }
                        });
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds pages lazily from the list it shares with CommunityFragment; count and titles come
     * straight from that list.
     */
    private class CategoryAdapter extends FragmentStatePagerAdapter {
        private List<CommunityEntity.CommunityCategoryListBean> list;

        public CategoryAdapter(FragmentManager fm, List<CommunityEntity.CommunityCategoryListBean> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // A new page fragment is created for each call, with its category id stored in its
            // arguments under "categoryId".
            CommunityListFragment fragment = new CommunityListFragment();
            CommunityEntity.CommunityCategoryListBean bean = list.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("categoryId", bean.getCategoryId());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            CommunityEntity.CommunityCategoryListBean bean = list.get(position);
            return bean.getCategoryName();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so the pages follow the refilled list even when categories change.
            return POSITION_NONE;
        }
    }
}

/*
 * Shows the user's orders as a five-tab pager. initView loads five localized titles into
 * tabIndicators, styles the PagerSlidingTabStrip, and gives the ViewPager a CategoryAdapter built
 * on those titles before linking the strip to it. Each page is a new OrderFragment whose
 * "orderState" argument is its tab position, so the order of the titles decides which state each
 * page asks for. The views are filled by ButterKnife.bind in onCreate, and the back arrow just
 * finishes the screen.
 */
package com.lorvavio.zhuyun.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.fragment.OrderFragment;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class PersonalOrderActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.tv_top_right)
    TextView mTvTopRight;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tl_tab)
    PagerSlidingTabStrip mTlTab;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    /**
     * Tab titles in display order. Each title's index is passed to OrderFragment as the order
     * state, so inserting or reordering entries shifts the state that every later page receives.
     */
    private List<String> tabIndicators = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the back-arrow listener by building
        // PersonalOrderActivity_ViewBinding on the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.color_top_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTopTitle.setText(getResources().getString(R.string.string_personal_order));

        // Position 0 is the all-orders tab and the other four follow in the order added. For
        // example, the third title (index 2) gives its fragment orderState 2.
        tabIndicators.add(getResources().getString(R.string.string_order_all));
        tabIndicators.add(getResources().getString(R.string.string_order_wait_pay));
        tabIndicators.add(getResources().getString(R.string.string_order_hava_pay));
        tabIndicators.add(getResources().getString(R.string.string_order_completed_pay));
        tabIndicators.add(getResources().getString(R.string.string_order_return_pay));

        mTlTab.setTextColorResource(R.color.color_dark_grey);
        mTlTab.setSelectedTextColorResource(R.color.color_white_green);
        mTlTab.setTabBackground(0);
        // 16sp is converted to pixels for the current display and truncated to an int. For
        // example, a scaled density of 3.0 gives 48.
        mTlTab.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        mTlTab.setIndicatorPadding(JUtils.dip2px(20));

        // The adapter receives this same list rather than a copy, so its page count and titles
        // follow tabIndicators.
        CategoryAdapter adapter = new CategoryAdapter(getSupportFragmentManager(), tabIndicators);
        mVpContent.setAdapter(adapter);
        // The adapter is installed first so the pager already holds its pages when the strip is
        // attached to it.
        mTlTab.setViewPager(mVpContent);


    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_order;
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    class CategoryAdapter extends FragmentStatePagerAdapter {
        private List<String> list;

        public CategoryAdapter(FragmentManager fragmentManager, List<String> list) {
            super(fragmentManager);
            this.list = list;
        }
        /**
         * Builds a new fragment whenever the pager asks. FragmentStatePagerAdapter can destroy
         * off-screen pages and call this again, so the page's identity lives only in the arguments
         * bundle.
         */
        @Override
        public Fragment getItem(int position) {

            OrderFragment orderFragment = new OrderFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("orderState", position);
            orderFragment.setArguments(bundle);
            return orderFragment;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * The title comes straight from the list, so position must lie in 0..getCount()-1.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // forces the pager to recreate its pages on notifyDataSetChanged
            return POSITION_NONE;
        }
    }


}

/*
 * Shows two pages of saved items under a tab strip, one built from CollectNewsFragment and one
 * from CollectCommunityFragment. initView fills the parallel title and fragment lists and styles
 * the strip. It then wraps both lists in a ContentPagerAdapter and attaches the strip to the
 * pager. The back icon simply closes the screen.
 */
package com.lorvavio.zhuyun.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.adapter.ContentPagerAdapter;
import com.lorvavio.zhuyun.fragment.CollectCommunityFragment;
import com.lorvavio.zhuyun.fragment.CollectNewsFragment;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.widget.NoScrollViewPager;
import com.lorvavio.zhuyun.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class PersonalFocusActivity extends BaseActivity {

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
    NoScrollViewPager mVpContent;
    /**
     * Titles and fragments are matched by index, so the two lists must stay the same length and
     * order.
     */
    private List<String> tabIndicators = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    private ContentPagerAdapter contentAdapter;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_personal_focus;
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
        mTvTopTitle.setText(R.string.string_personal_focus);
        tabIndicators.add("资讯收藏");
        tabIndicators.add("社区收藏");
        tabFragments.add(new CollectNewsFragment());
        tabFragments.add(new CollectCommunityFragment());
        mTlTab.setTextColorResource(R.color.color_dark_grey);
        mTlTab.setSelectedTextColorResource(R.color.color_white_green);
        mTlTab.setTabBackground(0);
        // Converts 16sp to pixels with the current display metrics, e.g. 32 px at a scaled density
        // of 2.0.
        mTlTab.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mTlTab.setIndicatorPadding(JUtils.dip2px(20));
        contentAdapter = new ContentPagerAdapter(getSupportFragmentManager(), tabIndicators, tabFragments);
        mVpContent.setAdapter(contentAdapter);
        // Attached last, once the pager holds its adapter and both pages.
        mTlTab.setViewPager(mVpContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views and the back-icon click once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Full-screen pager that shows image addresses passed in the intent, starting at a given index.
 * Each page is a zoomable PhotoView loaded through Glide. A counter text shows the current page as
 * a one-based index over the total and is updated on every page selection.
 */
package com.lorvavio.zhuyun.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.lorvavio.zhuyun.R;
import com.lorvavio.zhuyun.widget.HackyViewPager;

import java.util.ArrayList;

/**
 * viewPager查看图片，可支持图片的缩放
 */
public class ViewPagerImgShowActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    HackyViewPager mViewPager;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    private int position;   //点击的位置
    private ArrayList<String> imgList;  //图片集合

    @Override
    protected int setLayoutId() {
        return R.layout.activity_viewpager_img_show;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fullScreen(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // imgList must be present, since its size is read right away. position defaults to 0.
        imgList= getIntent().getStringArrayListExtra("imgList");
        position=getIntent().getIntExtra("position",0);
        mViewPager.setAdapter(new SamplePagerAdapter());
        // The adapter is set first so setCurrentItem has pages to select. The counter is filled in
        // by hand because the listener is added only afterwards. For example, position 2 with 5
        // images shows 3/5.
        mViewPager.setCurrentItem(position);
        mTvPosition.setText((position+1)+"/"+imgList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTvPosition.setText((position+1)+"/"+imgList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    class SamplePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgList.size();
        }

        /**
         * Each page gets a new PhotoView, added to the container at full size and returned as the
         * page key. A failed load shows icon_error.
         */
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(ViewPagerImgShowActivity.this)
                    .asBitmap()
                    .load(imgList.get(position))
                    .apply(new RequestOptions().error(R.drawable.icon_error))
                    .into(photoView);

            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view created for this page, which is the key object itself.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity test works because instantiateItem returns the view as its own key.
            return view == object;
        }
    }
}

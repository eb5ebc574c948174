/*
 * Shows a three-page swipe guide on first launch and otherwise goes straight to SplashActivity. A
 * boolean in a private preferences file records that the guide has been finished. When the flag is
 * unset, one ImageView per drawable is built and served by a small PagerAdapter that reuses those
 * same view instances. Tapping the last page sets the flag and moves on, so later launches skip
 * the guide.
 */
package com.lorvavio.zhuyun;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏页
 */

public class StartActivity extends AppCompatActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.top_view)
    View mTopView;
    private ViewPagerAdapter adapter;
    private List<ImageView> images = new ArrayList<>();
    /**
     * One guide page per entry; the page count and the clickable last page both come from this
     * array's length.
     */
    private int[] imageIds = new int[]{
            R.drawable.default_1,
            R.drawable.default_2,
            R.drawable.default_3,};
    private SharedPreferences.Editor edit;
    private SharedPreferences sp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("isStart", Context.MODE_PRIVATE);
        edit = sp.edit();
        // The flag defaults to false, so a fresh install always shows the guide.
        if (sp.getBoolean("is_first_start_1", false)) {

            startActivity(new Intent(StartActivity.this, SplashActivity.class));
            // Finishing here keeps this screen out of the back stack; setContentView and binding
            // are skipped entirely on this path.
            finish();
        } else {
            setContentView(R.layout.activity_start);
            ButterKnife.bind(this);
            ImmersionBar.with(this)
                    .statusBarColor(R.color.color_top_white)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
            for (int i = 0; i < imageIds.length; i++) {
                ImageView iv = new ImageView(StartActivity.this);
                iv.setBackgroundResource(imageIds[i]);
                images.add(iv);

            }

            adapter = new ViewPagerAdapter();
            mViewpager.setAdapter(adapter);

            // Only the last page reacts to taps; the earlier pages are just swiped past.
            images.get(imageIds.length - 1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(StartActivity.this, SplashActivity.class));
                    // commit writes the flag synchronously, so it is saved before this activity
                    // finishes.
                    edit.putBoolean("is_first_start_1", true).commit();
                    finish();
                }
            });

        }

    }

    class ViewPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are returned as the views themselves, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view instead of creating one; destroyItem removes it, so the same
            // instance can be added again later.
            container.addView(images.get(position));
            return images.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
}

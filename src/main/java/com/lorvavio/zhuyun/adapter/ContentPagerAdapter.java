/*
 * Feeds a pager from two lists read by the same position: the fragment and its tab title. The page
 * count comes from fragments alone, so titles needs at least as many entries or getPageTitle
 * throws for the extra positions.
 */
package com.lorvavio.zhuyun.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment 页面适配器，标题和页面按下标一一对应
 */
public class ContentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Both lists are kept by reference, so the caller's later changes to them are what the adapter
     * reads.
     */
    private final List<String> titles;
    private final List<Fragment> fragments;

    public ContentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

/*
 * Fragment pager adapter whose pages and tab titles come from the lists passed to
 * addTitlesAndFragments, indexed by the same position.
 */
package com.xys.yyh.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPageFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    private List<Fragment> mFragments;

    public ViewPageFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Must be called before the pager asks for pages, because getCount and getItem read
     * mFragments; titles should have at least as many entries as fragments.
     */
    public void addTitlesAndFragments(String[] titles, List<Fragment> fragments) {
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}

package com.zenvanor.zenvanor.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Pages of fixed fragments with optional tab titles (null when the screen has its own tabs).
 * All pages are kept alive in the pager, so switching tabs does not rebuild a page and reload
 * its data.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentViewPagerAdapter(FragmentManager fm, ViewPager viewPager, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        // Keeping n - 1 pages offscreen holds every page alive; e.g. 4 fragments give a limit of
        // 3. Math.max keeps the limit at 1 for zero or one fragment.
        viewPager.setOffscreenPageLimit(Math.max(1, fragments.size() - 1));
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
        // When titles is given, it needs an entry for each position of fragments, or this get
        // throws.
        return titles == null ? null : titles.get(position);
    }
}

/*
 * ViewPager adapter over a fixed list of fragments. The list is copied once in the constructor,
 * and getItem and getCount read only that copy.
 */
package com.quanoto.agent.adapter.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定一组 Fragment 的 ViewPager 适配器，标题由子类的 getPageTitle 给出
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Copying means later changes to the caller's list do not change the page count. Passing
        // null throws here.
        this.fragments.addAll(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

/*
 * Adapts ViewPager's three page-change callbacks to three abstract hooks, so a subclass receives
 * scroll, selection and scroll-state events with their arguments passed through unchanged.
 */
package com.quanoto.agent.adapter.base.listener;

import android.support.v4.view.ViewPager;

/**
 * Page-change callbacks; every subclass must implement all three methods. A ViewPager calls them
 * through the OnPageChangeListener methods below.
 */
public abstract class OnExtraPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * positionOffset runs from 0 up to but not including 1 as the pager moves from page position
     * toward position + 1.
     */
    public abstract void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    public abstract void onExtraPageSelected(int position);

    public abstract void onExtraPageScrollStateChanged(int state);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onExtraPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        onExtraPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        onExtraPageScrollStateChanged(state);
    }
}

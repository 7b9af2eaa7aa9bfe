package com.selnedex.unbelievableworlds;

import android.support.v4.view.ViewPager;

/**
 * Stores the new position before calling refreshPage. The other two callbacks do nothing.
 */
class PageChangeListener implements ViewPager.e
{
    final DownPagerActivity activity;

    PageChangeListener(DownPagerActivity downPagerActivity)
    {
        activity= downPagerActivity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void b(int position)
    {
        activity.currentPosition= position;
        activity.refreshPage();
    }

    @Override
    public void a(int state)
    {

    }
}

/*
 * Pager listener for the downloads pager screen. Only page selection does any work: it records the
 * new position on the activity first and then asks the activity to refresh the page.
 */
package com.selnedex.unbelievableworlds;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
    final DownPagerActivity activity;

    PageChangeListener(DownPagerActivity downPagerActivity)
    {
        activity= downPagerActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        activity.currentPosition= position;
        activity.refreshPage();
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }
}

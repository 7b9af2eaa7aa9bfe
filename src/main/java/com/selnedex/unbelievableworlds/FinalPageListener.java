/*
 * Keeps the final pager screen in step with the selected page: it stores the new position,
 * refreshes the page, notifies the activity, then toggles the page controls. The entry at this
 * position in the config's id list for the current index decides the last step. An adMarker or
 * altAdMarker entry hides the controls and both menu items, and any other entry shows the controls
 * again.
 */
package com.selnedex.unbelievableworlds;

import android.support.v4.view.ViewPager;
import android.view.View;

class FinalPageListener implements ViewPager.OnPageChangeListener
{
    final FinalActivity activity;

    FinalPageListener(FinalActivity finalActivity)
    {
        activity= finalActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position)
    {
        activity.currentPosition= position;
        activity.refreshPage();

        activity.onPageChanged();

        /** Ad pages hide the page controls **/
        if(activity.config.itemIds.get(activity.config.currentIndex).get(position)== activity.config.adMarker || activity.config.itemIds.get(activity.config.currentIndex).get(position)== activity.config.altAdMarker)
        {
            activity.controlsView.setVisibility(View.INVISIBLE);
            activity.primaryMenuItem.setVisible(false);
            activity.secondaryMenuItem.setVisible(false);
        }
        else
        {
            activity.controlsView.setVisibility(View.VISIBLE);
            // Only the secondary menu item is made visible again here; the primary item is not
            // switched back on by this branch.
            activity.secondaryMenuItem.setVisible(true);
            activity.refreshPage();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}

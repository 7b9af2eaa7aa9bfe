/*
 * Handler callback that refreshes the downloads list screen when it receives message 1. With any
 * downloaded files it shows the list, creating its adapter on first use and otherwise telling the
 * existing adapter the data changed. With no files it hides the list and shows the empty view.
 * Other message codes change nothing.
 */
package com.selnedex.unbelievableworlds;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DownHandler implements Handler.Callback
{
    final DownActivity activity;
    DownHandler(DownActivity downActivity)
    {
        activity= downActivity;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        if(msg.what== 1)
        {
            if(activity.appData.downloadedFiles.size()>0)
            {
                if(activity.adapter == null)
                {
                    activity.adapter= activity.new DownAdapter();
                    activity.listView.setAdapter(activity.adapter);
                }
                else
                {
                    activity.adapter.notifyDataSetChanged();
                }
                activity.listView.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            }
            else
            {
                activity.listView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }
}

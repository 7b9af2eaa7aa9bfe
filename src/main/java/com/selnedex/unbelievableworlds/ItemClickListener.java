/*
 * Row click listener for the downloads list that opens the downloads pager screen, passing the
 * row's position as the INDEX extra so the pager can start at that item.
 */
package com.selnedex.unbelievableworlds;

import android.content.Intent;
import android.view.View;

class ItemClickListener implements View.OnClickListener
{
    final DownActivity.DownAdapter adapter;
    final int position;

    ItemClickListener(DownActivity.DownAdapter downAdapter, int i)
    {
        adapter= downAdapter;
        position= i;
    }

    @Override
    public void onClick(View v)
    {
        final Intent intent= new Intent(adapter.activity, DownPagerActivity.class);
        intent.putExtra("INDEX", position);

        adapter.activity.startActivity(intent);
    }
}

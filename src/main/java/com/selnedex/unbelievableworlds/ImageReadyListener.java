package com.selnedex.unbelievableworlds;

import android.graphics.Bitmap;
import android.view.View;

import java.io.File;

/**
 * Hides a row's download icon once its bitmap is ready. A failed load leaves the icon visible.
 */
class ImageReadyListener implements c.c.a.h.d<File, Bitmap>
{
    final DownActivity.DownAdapter adapter;
    final DownActivity.DownAdapter.ViewHolder holder;

    ImageReadyListener(DownActivity.DownAdapter downAdapter, DownActivity.DownAdapter.ViewHolder viewHolder)
    {
        adapter= downAdapter;
        holder= viewHolder;

    }

    @Override
    public boolean a(Exception e, File model, c.c.a.h.b.j<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Bitmap resource, File model, c.c.a.h.b.j<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache)
    {
        holder.downloadIcon.setVisibility(View.GONE);
        return false;
    }
}

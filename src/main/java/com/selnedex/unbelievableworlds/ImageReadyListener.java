/*
 * Glide listener for a downloaded-file thumbnail in the downloads list: once the bitmap from the
 * file is ready, it hides that row's download icon.
 */
package com.selnedex.unbelievableworlds;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.view.View;

import java.io.File;

class ImageReadyListener implements RequestListener<File, Bitmap>
{
    final DownActivity.DownAdapter adapter;
    final DownActivity.DownAdapter.ViewHolder holder;

    ImageReadyListener(DownActivity.DownAdapter downAdapter, DownActivity.DownAdapter.ViewHolder viewHolder)
    {
        adapter= downAdapter;
        holder= viewHolder;

    }

    @Override
    public boolean onException(Exception e, File model, Target<Bitmap> target, boolean isFirstResource) {
        // On a failed load the download icon stays visible. Returning false from both callbacks
        // lets Glide still set the bitmap or error drawable on the target itself.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, File model, Target<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache)
    {
        holder.downloadIcon.setVisibility(View.GONE);
        return false;
    }
}

/*
 * Glide listener for images in the downloads pager adapter. Both callbacks return false, so Glide
 * still delivers the bitmap or the error drawable to the target and handles failures itself, and
 * no other work is done on either result.
 */
package com.selnedex.unbelievableworlds;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

class PagerImageListener implements RequestListener<File, Bitmap>
{
    final DownPagerActivity.ImagePagerAdapter adapter;

    PagerImageListener(DownPagerActivity.ImagePagerAdapter pagerAdapter)
    {
        adapter= pagerAdapter;
    }

    @Override
    public boolean onException(Exception e, File model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, File model, Target<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
        return false;
    }
}

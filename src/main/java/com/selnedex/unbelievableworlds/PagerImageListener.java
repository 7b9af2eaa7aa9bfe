package com.selnedex.unbelievableworlds;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Neither callback changes any state, and both return false. The adapter is only stored.
 */
class PagerImageListener implements c.c.a.h.d<File, Bitmap>
{
    final DownPagerActivity.ImagePagerAdapter adapter;

    PagerImageListener(DownPagerActivity.ImagePagerAdapter pagerAdapter)
    {
        adapter= pagerAdapter;
    }

    @Override
    public boolean a(Exception e, File model, c.c.a.h.b.j<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Bitmap resource, File model, c.c.a.h.b.j<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
        return false;
    }
}

/*
 * Glide listener for URL-loaded images in the final screen's page adapter. Both callbacks return
 * false, so Glide itself puts the drawable or the error placeholder into the target, and the
 * listener changes nothing on either outcome.
 */
package com.selnedex.unbelievableworlds;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class UrlImageListener implements RequestListener<String, GlideDrawable>
{
    final FinalActivity.PageAdapter adapter;

    UrlImageListener(FinalActivity.PageAdapter pageAdapter)
    {
        adapter= pageAdapter;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {return false;}

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {return false;}
}

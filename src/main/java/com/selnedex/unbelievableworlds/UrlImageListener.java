package com.selnedex.unbelievableworlds;

/**
 * Both callbacks return false and change nothing. The adapter is only stored.
 */
class UrlImageListener implements c.c.a.h.d<String, c.c.a.d.d.b.b_2>
{
    final FinalActivity.PageAdapter holder;

    UrlImageListener(FinalActivity.PageAdapter holder)
    {
        this.holder= holder;
    }

    @Override
    public boolean a(Exception e, String model, c.c.a.h.b.j<c.c.a.d.d.b.b_2> target, boolean isFirstResource) {return false;}

    @Override
    public boolean a(c.c.a.d.d.b.b_2 resource, String model, c.c.a.h.b.j<c.c.a.d.d.b.b_2> target, boolean isFirstResource, boolean isFromMemoryCache) {return false;}
}

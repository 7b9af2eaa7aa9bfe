package com.selnedex.unbelievableworlds;

import android.content.Context;

import com.google.android.gms.ads.a_2;

class InterstitialAdListener extends a_2
{
    final Jazzy config;
    final Context context;
    InterstitialAdListener(Jazzy Async, Context context1)
    {
        config= Async;
        context= context1;
    }

    @Override
    public void a()
    {
        // Both a() and a(int) call loadInterstitial after super, so another interstitial is
        // requested each time. j() only calls super.
        super.a();
        config.loadInterstitial(context);
    }

    @Override
    public void j() {
        super.j();
    }

    @Override
    public void a(int error)
    {
        super.a(error);
        config.loadInterstitial(context);
    }
}

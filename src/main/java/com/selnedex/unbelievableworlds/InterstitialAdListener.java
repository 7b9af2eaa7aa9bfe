package com.selnedex.unbelievableworlds;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener
{
    final Jazzy config;
    final Context context;
    InterstitialAdListener(Jazzy jazzy, Context context)
    {
        config= jazzy;
        this.context= context;
    }

    @Override
    public void onAdClosed()
    {
        // Both onAdClosed() and onAdFailedToLoad(int) call loadInterstitial after super, so another
        // interstitial is requested each time. onAdLoaded() only calls super.
        super.onAdClosed();
        config.loadInterstitial(context);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int error)
    {
        super.onAdFailedToLoad(error);
        config.loadInterstitial(context);
    }
}

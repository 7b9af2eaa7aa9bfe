// Stand-in for the AdMob ad listener (the ad service is not rebuilt here): callbacks that do nothing.
package com.google.android.gms.ads;

public class AdListener {
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdClosed() {}

    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}
}

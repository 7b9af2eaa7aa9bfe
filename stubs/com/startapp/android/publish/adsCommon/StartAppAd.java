// Stand-in for the StartApp interstitial (the ad service is not rebuilt here): it has no ad, so
// showing one shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableAutoInterstitial() {}

    /**
     * Shows nothing here, unlike StartApp's interstitial.
     */
    public static void showAd(Context context) {}
}

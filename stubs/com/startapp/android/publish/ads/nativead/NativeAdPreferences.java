// Stand-in for the StartApp native ad request settings (the ad service is not rebuilt here).
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {
    /**
     * Ignores its argument, unlike StartApp's, which keeps it.
     */
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int size) {
        return this;
    }
}

// Stand-in for the StartApp native ad loader (the ad service is not rebuilt here): it has no ad
// to give, so a load reports a failure to the listener that the code handed in.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    public StartAppNativeAd(Context context) {}

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        // Fails at once, and getNativeAds is always empty, unlike StartApp, which requests ads
        // first.
        listener.onFailedToReceiveAd(this);
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<>();
    }
}

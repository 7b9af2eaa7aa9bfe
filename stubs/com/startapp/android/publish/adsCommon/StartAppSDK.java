// Stand-in for the StartApp SDK (the ad service is not rebuilt here): starting it does nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing here, whereas StartApp's init sets up its SDK.
     */
    public static void init(Context context, String appId, boolean returnAds) {}
}

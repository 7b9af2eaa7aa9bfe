// Stand-in for a StartApp ad (the ad service is not rebuilt here).
package com.startapp.android.publish.adsCommon;

public class Ad {
}

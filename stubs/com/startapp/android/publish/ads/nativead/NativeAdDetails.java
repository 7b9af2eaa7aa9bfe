// Stand-in for one StartApp native ad (the ad service is not rebuilt here): none is ever received.
package com.startapp.android.publish.ads.nativead;

import android.view.View;

import java.util.List;

public interface NativeAdDetails {
    String getTitle();

    String getDescription();

    String getImageUrl();

    String getSecondaryImageUrl();

    float getRating();

    String getInstalls();

    void registerViewForInteraction(View view, List<View> clickableViews);
}

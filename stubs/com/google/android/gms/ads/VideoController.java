// Stand-in for the AdMob video controller (the ad service is not rebuilt here).
package com.google.android.gms.ads;

public class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) {}

    public boolean hasVideoContent() {
        // Always false here, whereas AdMob reports whether the ad has video.
        return false;
    }

    public static abstract class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}

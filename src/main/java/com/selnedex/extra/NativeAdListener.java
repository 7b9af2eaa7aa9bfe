/*
 * Holds the context and handler it was built with. It overrides no AdListener callback, so every
 * ad event goes to AdListener's own empty methods.
 */
package com.selnedex.extra;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

/**
 * Listens to native ad loads. It keeps its context and handler and, like the app's other ad
 * listeners, changes nothing on any callback.
 */
public class NativeAdListener extends AdListener
{
    final Context context;
    final Handler handler;

    public NativeAdListener(Context context, Handler handler)
    {
        this.context= context;
        this.handler= handler;
    }
}

/*
 * Checks isNetworkConnected against shadowed connectivity. A null context gives false, and a
 * connected mobile or wifi network gives true. A connected ethernet network gives false while both
 * of the other two are down.
 */
package com.selnedex.unbelievableworlds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * Each call replaces both the mobile and the wifi entries, so it sets the whole state the
     * check sees.
     */
    static void setNetwork(Context context, boolean mobile, boolean wifi) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, mobile));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, wifi));
    }

    /**
     * The detailed and plain states always agree, and the subtype and availability are the same in
     * every case.
     */
    static NetworkInfo info(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void onlyConnectedMobileOrWifiCounts() {
        Context context = RuntimeEnvironment.getApplication();
        Jazzy config = new Jazzy();
        // A null context must give false rather than throw.
        assertFalse(config.isNetworkConnected(null));
        setNetwork(context, true, false);
        assertTrue(config.isNetworkConnected(context));
        setNetwork(context, false, true);
        assertTrue(config.isNetworkConnected(context));
        setNetwork(context, false, false);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Ethernet is connected here, yet the result stays false because only mobile and wifi
        // count.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, info(ConnectivityManager.TYPE_ETHERNET, true));
        assertFalse(config.isNetworkConnected(context));
    }
}

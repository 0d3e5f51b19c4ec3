/*
 * Stand-in for the StartApp ad SDK (an ad service, not rebuilt here). It only lets the
 * launcher's calls run: it contacts no ad server and shows no ads.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    /** Accepts the app id and the "return ads" flag; nothing is started. */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}

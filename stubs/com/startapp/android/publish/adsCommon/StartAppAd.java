/*
 * Stand-in for the StartApp ad SDK (an ad service, not rebuilt here). It shows no ads, so
 * there is no splash screen to disable.
 */
package com.startapp.android.publish.adsCommon;

public class StartAppAd {

    public static void disableSplash() {
    }
}

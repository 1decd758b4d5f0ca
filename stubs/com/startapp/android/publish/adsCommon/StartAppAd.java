// Stand-in for the StartApp ad network's ads. The ad service is not rebuilt here: it shows no ads
// and writes one log line, under the tag StartAppAd, where an ad would show.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd {
    private static final String TAG = "StartAppAd";

    /**
     * Empty here, while StartApp turns on automatic interstitials between activities.
     */
    public static void enableAutoInterstitial() {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        Log.i(TAG, "splash ad");
    }

    public static void showAd(Context context) {
        Log.i(TAG, "interstitial ad");
    }

    public static void onBackPressed(Activity activity) {
        Log.i(TAG, "back-press ad");
    }
}
